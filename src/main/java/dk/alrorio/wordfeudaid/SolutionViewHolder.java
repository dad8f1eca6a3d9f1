package dk.alrorio.wordfeudaid;

import android.widget.TextView;

/**
 * The view holder pattern is used to improve scrolling performance in listviews.
 * Basically, this avoids the costly execution of findViewById on each row whenever the UI needs to be updated.
 */
final class SolutionViewHolder {
	/**
	 * Filled once when a row is inflated and reused through the row's tag.
	 */
	TextView titleView;
	TextView captionView;
}

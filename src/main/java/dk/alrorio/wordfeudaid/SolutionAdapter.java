package dk.alrorio.wordfeudaid;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class SolutionAdapter extends ArrayAdapter<Solution> {
	
	Context context;
	Solution[] solutions = null;
	int layoutResourceId = R.layout.list_complex;
	
	public SolutionAdapter(Context context, Solution[] solutions) {
		super(context, R.layout.list_complex, solutions);
		this.context = context;
		this.solutions = solutions;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		SolutionViewHolder viewHolder;
		
		// A new row is inflated only when none is recycled. A recycled row carries its holder in
		// its tag.
		if (row == null) {
			// The context must be an Activity for this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			viewHolder = new SolutionViewHolder();
			viewHolder.titleView = (TextView) row.findViewById(R.id.list_complex_title);
			viewHolder.captionView = (TextView) row.findViewById(R.id.list_complex_caption);
			
			row.setTag(viewHolder);
		} else {
			viewHolder = (SolutionViewHolder) row.getTag();
		}
		
		Solution solution = solutions[position];
		// word is a char array, so String.valueOf builds the text from its chars.
		viewHolder.titleView.setText(String.valueOf(solution.word));
		viewHolder.captionView.setText("score: " + solution.score);
		return row;
	}
}

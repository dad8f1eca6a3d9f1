package dk.alrorio.wordfeudaid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A wrapper class which lets you have multiple pieces of data divided into sections within the same ListView.
 * This is used for displaying the games grouped together by category (your turn/opponents turn/finished games).
 */
public final class SectionAdapter extends BaseAdapter {
	
	/**
	 * Insertion order is the display order. headers receives the same order through addSection.
	 */
	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	public final ArrayAdapter<String> headers;
	public SectionAdapter(Context ctx) { headers = new ArrayAdapter<String>(ctx, R.layout.list_header); }
	
	public final void addSection(String header, Adapter section) {
		headers.add(header);
		sections.put(header, section);
    }
	
	/**
	 * Each section takes one row for its header plus its items. With sections of 2 and 3 items,
	 * position 0 is header A, 1-2 are A's items, 3 is header B and 4-6 are B's items.
	 */
	public Object getItem(int position) {
		for (String section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (position == 0) return section;
			if (position < size) return adapter.getItem(position - 1);
			position -= size;
		}
		return null;
	}
	
	public int getCount() { 
		int total = 0;
		// One extra row per section for its header.
		for (Adapter adapter : sections.values()) total += adapter.getCount() + 1;
		return total;
	}
	
	public int getViewTypeCount() {
		// Type 0 is reserved for headers. Each section's own types follow the previous section's,
		// so two sections with one type each give types 1 and 2.
		int total = 1;
		for (Adapter adapter : sections.values()) total += adapter.getViewTypeCount();
		return total;
	}
	
	public int getItemViewType(int position) {
		int type = 1;
		for (String section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (position == 0) return 0;
			// Shifts the section's type past type 0 and the types of earlier sections.
			if (position < size) return type + adapter.getItemViewType(position - 1);
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}
	
	/**
	 * Headers cannot be clicked.
	 */
	public boolean isEnabled(int position) { return (getItemViewType(position) != 0); }
	public long getItemId(int position) { return position; }
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		int sectionIndex = 0;
		for (String section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			// sectionIndex matches the header's position in headers because both are filled
			// together.
			if (position == 0) return headers.getView(sectionIndex, convertView, parent);
			if (position < size) return adapter.getView(position - 1, convertView, parent);
			position -= size;
			sectionIndex++;
		}
		return null;
	}
}

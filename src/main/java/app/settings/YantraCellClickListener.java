/*
 * When a yantra cell is tapped, scrolls to that cell's details number view, gives the cell the
 * desc_cell_shape background and highlights other cells from the same rows array.
 * YantraDataCallback creates one instance per cell, passing the row's index as cellIndex.
 */
package app.settings;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.solrilix.yantra.R;
import com.solrilix.yantra.SelectedYantraActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class YantraCellClickListener implements View.OnClickListener {
	public final YantraDataCallback owner;
	public final TextView detailsNumberView;
	public final TextView cellView;
	public final JSONArray yantraRows;
	public final int cellIndex;

	public YantraCellClickListener(
			YantraDataCallback owner,
			TextView detailsNumberView,
			TextView cellView,
			JSONArray yantraRows,
			int cellIndex
	) {
		this.owner = owner;
		this.detailsNumberView = detailsNumberView;
		this.cellView = cellView;
		this.yantraRows = yantraRows;
		this.cellIndex = cellIndex;
	}

	@Override
	public final void onClick(View view) {
		YantraDataCallback owner = this.owner;
		TextView detailsNumberView = this.detailsNumberView;
		TextView cellView = this.cellView;
		JSONArray yantraRows = this.yantraRows;
		int cellIndex = this.cellIndex;

		Point coord = new Point();
		SelectedYantraActivity activity = owner.activity;
		// accumulateOffset fills coord, and only its y is used below.
		SelectedYantraActivity.accumulateOffset(activity.scrollView, detailsNumberView.getParent(), detailsNumberView, coord);
		Drawable descCellShape = activity.getDrawable(R.drawable.desc_cell_shape);
		cellView.setBackground(descCellShape);
		// The deltas are relative: -scrollX brings the horizontal position back to 0, and coord.y
		// - scrollY lands on coord.y; for example, scrollY 300 and coord.y 1200 scroll down by
		// 900.
		activity.scrollView.smoothScrollBy(0 -activity.scrollView.getScrollX(),coord.y-activity.scrollView.getScrollY(), 1000);

		try {
			// A JSON error here is only printed; the scroll and the background change have already
			// been applied.
			SelectedYantraActivity.highlightOtherCells(activity, yantraRows, cellIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

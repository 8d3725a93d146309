/*
 * Each call to showLinewChartView removes the container's children and adds a new LineChartView
 * that fills it; that view keeps the titles and the data and draws everything in onDraw. The plot
 * area is inset 40 dp on the left, 16 dp on the right, and three text lines plus 8 dp at the top
 * and the bottom. The y scale runs from 0 to the largest value with five gridlines, and the points
 * are spaced evenly across the plot width. Nothing is drawn when the view is too small for a plot
 * area of positive size.
 */
package com.ralvabex.obd.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 统计图表: draws a line chart of one month's daily values into the given container.
 */
public class StatisticsContent {

	private Context mContext;
	private LinearLayout mLayout;

	public StatisticsContent(Context context, LinearLayout layout) {
		mContext = context;
		mLayout = layout;
	}

	/**
	 * Replaces the container's content with a line chart of data; point i is day i + 1.
	 *
	 * @param title       图表标题
	 * @param xTitle      X轴标题
	 * @param yTitle      Y轴标题
	 * @param bottomTitle 图表下方的说明
	 * @param lineTitle   折线的名称
	 * @param data        每日的值
	 */
	public void showLinewChartView(String title, String xTitle, String yTitle, String bottomTitle,
			String lineTitle, double[] data) {
		mLayout.removeAllViews();
		// MATCH_PARENT on both axes, so the container sets the chart's size.
		mLayout.addView(new LineChartView(mContext, title, xTitle, yTitle, bottomTitle, lineTitle, data),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private static class LineChartView extends View {

		private static final int LINE_COLOR = Color.parseColor("#0288CE");
		private static final int AXIS_COLOR = Color.parseColor("#666666");
		private static final int GRID_COLOR = Color.parseColor("#DDDDDD");
		private static final int Y_STEPS = 4;

		private String title, xTitle, yTitle, bottomTitle, lineTitle;
		/**
		 * Kept by reference, so changes the caller makes to the array appear on the next redraw.
		 */
		private double[] data;
		/**
		 * Pixels per dp on this screen; every inset and stroke width below is a multiple of it.
		 */
		private float dp;
		private Paint textPaint, axisPaint, gridPaint, linePaint;

		LineChartView(Context context, String title, String xTitle, String yTitle, String bottomTitle,
				String lineTitle, double[] data) {
			super(context);
			this.title = title;
			this.xTitle = xTitle;
			this.yTitle = yTitle;
			this.bottomTitle = bottomTitle;
			this.lineTitle = lineTitle;
			this.data = data;
			dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
					context.getResources().getDisplayMetrics());
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(AXIS_COLOR);
			textPaint.setTextSize(11 * dp);
			axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			axisPaint.setColor(AXIS_COLOR);
			axisPaint.setStrokeWidth(dp);
			gridPaint = new Paint();
			gridPaint.setColor(GRID_COLOR);
			gridPaint.setStrokeWidth(dp / 2);
			linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setColor(LINE_COLOR);
			linePaint.setStrokeWidth(2 * dp);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			float width = getWidth();
			float height = getHeight();
			float textHeight = textPaint.getTextSize();
			float left = 40 * dp;
			float right = width - 16 * dp;
			// The top leaves room for the title and legend rows; the bottom leaves room for the
			// day labels, the x title and the bottom note.
			float top = 3 * textHeight + 8 * dp;
			float bottom = height - 3 * textHeight - 8 * dp;
			if (right <= left || bottom <= top) {
				return;
			}

			// titles: chart title at the top, line name on the right, y axis title over the axis
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(notNull(title), width / 2, textHeight + 2 * dp, textPaint);
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(notNull(lineTitle), right, 2 * textHeight + 6 * dp, textPaint);
			// Legend swatch: a 20 dp line that ends 4 dp left of the line title's text.
			canvas.drawLine(right - textPaint.measureText(notNull(lineTitle)) - 24 * dp,
					2 * textHeight + 2 * dp, right - textPaint.measureText(notNull(lineTitle)) - 4 * dp,
					2 * textHeight + 2 * dp, linePaint);
			textPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(notNull(yTitle), 4 * dp, top - textHeight / 2, textPaint);

			// Starting at 0 keeps zero on the scale; empty or all-zero data gets max 1 so the
			// divisions below never divide by zero.
			double max = 0;
			for (double d : data) {
				max = Math.max(max, d);
			}
			if (max <= 0) {
				max = 1;
			}
			// y grid and labels
			textPaint.setTextAlign(Paint.Align.RIGHT);
			for (int i = 0; i <= Y_STEPS; i++) {
				// Gridline i sits i/4 of the way up; with max 30 the labels read 0, 7.5, 15, 22.5
				// and 30.
				float y = bottom - (bottom - top) * i / Y_STEPS;
				canvas.drawLine(left, y, right, y, gridPaint);
				canvas.drawText(format(max * i / Y_STEPS), left - 4 * dp, y + textHeight / 3, textPaint);
			}
			canvas.drawLine(left, top, left, bottom, axisPaint);
			canvas.drawLine(left, bottom, right, bottom, axisPaint);

			// x labels: day 1 and every fifth day
			int n = data.length;
			// A single point gets step 0 and sits on the y axis; 31 days on a 300 px plot give 10
			// px per day.
			float step = n > 1 ? (right - left) / (n - 1) : 0;
			textPaint.setTextAlign(Paint.Align.CENTER);
			for (int i = 0; i < n; i++) {
				// Labels day 1 and days 5, 10, 15 and so on, since index i is day i + 1.
				if (i == 0 || (i + 1) % 5 == 0) {
					canvas.drawText(String.valueOf(i + 1), left + step * i, bottom + textHeight + 2 * dp, textPaint);
				}
			}
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(notNull(xTitle), right, bottom + 2 * textHeight + 4 * dp, textPaint);
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(notNull(bottomTitle), width / 2, height - 4 * dp, textPaint);

			// the line with a dot on each day
			float prevX = 0, prevY = 0;
			for (int i = 0; i < n; i++) {
				float x = left + step * i;
				// The value maps linearly from bottom at 0 to top at max.
				float y = (float) (bottom - (bottom - top) * data[i] / max);
				if (i > 0) {
					canvas.drawLine(prevX, prevY, x, y, linePaint);
				}
				canvas.drawCircle(x, y, 2.5f * dp, linePaint);
				prevX = x;
				prevY = y;
			}
		}

		private static String notNull(String s) {
			return s == null ? "" : s;
		}

		private static String format(double value) {
			// Whole numbers print without decimals (15.0 gives "15"); others round to one decimal
			// in the default locale.
			if (value == Math.floor(value)) {
				return String.valueOf((long) value);
			}
			return String.format("%.1f", value);
		}
	}
}

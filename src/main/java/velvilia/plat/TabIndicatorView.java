/*
 * Tab strip container that paints a full-width bottom border and a colored selection bar under the
 * selected tab. The bar slides and blends its color as setScrollPosition reports paging progress.
 * Colors come from colorizer when one is set, otherwise from the built-in tabColors, which hold
 * one theme color. Children are cast to TextView when drawn.
 */
package velvilia.plat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import velvilia.plat.util.ResourceUtil;

final class TabIndicatorView extends LinearLayout {
	private final int dividerColor = 0xFFD4D1CC;
	boolean centerTabs;
	final TabColors tabColors;
	SlidingTabLayout.TabColorizer colorizer;
	private final Paint indicatorPaint;
	private final float defaultAlpha;
	private final Paint dividerPaint;
	private final int indicatorHeight;
	private final int borderHeight;
	private int selectedPosition;
	private float positionOffset;
	private final Paint borderStrokePaint;
	private int textPadding;

	TabIndicatorView(final Context context) {
		super(context, null);
		// LinearLayout, being a ViewGroup, skips onDraw by default; without this neither the
		// border nor the indicator would be painted.
		setWillNotDraw(false);
		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		final int themeForegroundColor = outValue.data;
		tabColors = new TabColors();
		tabColors.indicatorColors = new int[]{ContextCompat.getColor(context, ResourceUtil.getColorId(context, "velvilia_main_color"))};
		// Theme foreground color with alpha 0x20, which is 32 of 255, about 12.5% opacity.
		tabColors.dividerColors = new int[]{Color.argb(0x20, Color.red(themeForegroundColor), Color.green(themeForegroundColor), Color.blue(themeForegroundColor))};
		// Dp-to-pixel conversions: at density 2 the border is 2 px and the indicator 6 px.
		this.borderHeight = (int) (1 * density);
		this.dividerPaint = new Paint();
		this.dividerPaint.setColor(dividerColor);
		this.indicatorHeight = (int) (3 * density);
		this.indicatorPaint = new Paint();
		this.defaultAlpha = 0.5f;
		borderStrokePaint = new Paint();
		borderStrokePaint.setStrokeWidth(borderHeight);
		// Adding 0.5f rounds instead of truncating: at density 1.5, 2 * 1.5 + 0.5 = 3.5 gives 3
		// px.
		textPadding = (int) (2 * density + 0.5f);
	}

	/**
	 * position is the left tab of the pair being scrolled between; positionOffset is the fraction
	 * from 0 to 1 moved toward position + 1.
	 */
	final void setScrollPosition(final int position, final float positionOffset) {
		this.selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}
	@Override
	protected final void onDraw(final Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final float alpha = Math.min(Math.max(0, defaultAlpha), 1);
		final SlidingTabLayout.TabColorizer tabColorizer = colorizer != null ? colorizer : tabColors;
		canvas.drawRect(0, height - borderHeight, getWidth(), height, dividerPaint);
		if (childCount > 0) {
			// selectedPosition must be a valid child index, and every child must be a TextView.
			TextView selectedTab = (TextView) getChildAt(selectedPosition);
			int selectedLeft=0;
			if(centerTabs){
				TextPaint textPaint=selectedTab.getPaint();
				int selectedTitleWidth = (int) textPaint.measureText(selectedTab.getText().toString());
				// Insets the bar so it spans the title text plus padding: tab width 200, text 120
				// and padding 3 give (200 - 120 - 3) / 2 = 38, so the bar runs from left + 38 to
				// right - 38.
				selectedLeft=(selectedTab.getWidth()-selectedTitleWidth-textPadding)/2;
			}
			int left = selectedTab.getLeft()+selectedLeft;
			int right = selectedTab.getRight()-selectedLeft;
			int color = tabColorizer.getIndicatorColor(selectedPosition);
			// Interpolation happens only while the pager is between pages and a next tab exists,
			// so on the last tab the bar stays put.
			if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
				int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// Blend the current color towards the next tab's color
					final float inverseRatio = 1f - positionOffset;
					// Linear per-channel blend: offset 0.25 from red 200 toward red 0 gives 0 *
					// 0.25 + 200 * 0.75 = 150. The result is fully opaque because Color.rgb is
					// used.
					color = Color.rgb((int) (Color.red(nextColor) * positionOffset + Color.red(color) * inverseRatio),
							(int) (Color.green(nextColor) * positionOffset + Color.green(color) * inverseRatio),
							(int) (Color.blue(nextColor) * positionOffset + Color.blue(color) * inverseRatio));
				}
				// Draw the selection partway between the tabs
				final View nextTab = getChildAt(selectedPosition + 1);
				// The edges move the same fraction of the way toward the next tab's edges, and
				// that tab gets the same centering inset.
				left = (int) (positionOffset * (nextTab.getLeft()+selectedLeft) + (1.0f - positionOffset) * left);
				right = (int) (positionOffset * (nextTab.getRight()-selectedLeft) + (1.0f - positionOffset) * right);
			}
			indicatorPaint.setColor(color);
			canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
		}
	}
	static final class TabColors implements SlidingTabLayout.TabColorizer {
		int[] indicatorColors;
		int[] dividerColors;
		@Override
		public final int getIndicatorColor(final int position) {
			// The modulo cycles the colors across positions; with a single color every tab gets
			// it.
			return indicatorColors[position % indicatorColors.length];
		}
	}
}

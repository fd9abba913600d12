package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * RecyclerView 分割线。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
	private int horizontalDividerHeight; // 水平分割线的高度
	private int verticalDividerWidth; // 垂直分割线的宽度
	private Paint paint;
	private int startOffset = 0;
	private int endOffset = 0;

	/**
	 * 显示实线。
	 *
	 * @param context                   应用上下文
	 * @param dividerColor              分割线的颜色
	 * @param horizontalDividerHeightPx 水平分割线的高度
	 * @param verticalDividerWidthPx    垂直分割线的宽度
	 */
	public DividerDecoration(Context context, int dividerColor, int horizontalDividerHeightPx, int verticalDividerWidthPx) {
		this(context, dividerColor, horizontalDividerHeightPx, verticalDividerWidthPx, null);
	}

	/**
	 * @param context                   应用上下文
	 * @param dividerColor              分割线的颜色
	 * @param horizontalDividerHeightPx 水平分割线的高度
	 * @param verticalDividerWidthPx    垂直分割线的宽度
	 * @param dashPathEffect            虚线效果。传入null表示显示实线。
	 *                                  范例： new DashPathEffect(new float[]{5, 5}, 0)
	 */
	public DividerDecoration(Context context, int dividerColor, int horizontalDividerHeightPx, int verticalDividerWidthPx, DashPathEffect dashPathEffect) {
		this(context, dividerColor, horizontalDividerHeightPx, verticalDividerWidthPx, 0, dashPathEffect);
	}

	/**
	 * @param context                   应用上下文
	 * @param dividerColor              分割线的颜色
	 * @param horizontalDividerHeightPx 水平分割线的高度
	 * @param verticalDividerWidthPx    垂直分割线的宽度
	 * @param startEndOffset            分割线两端偏移量
	 * @param dashPathEffect            虚线效果。传入null表示显示实线。
	 *                                  范例： new DashPathEffect(new float[]{5, 5}, 0)
	 */
	public DividerDecoration(Context context, int dividerColor, int horizontalDividerHeightPx, int verticalDividerWidthPx, int startEndOffset, DashPathEffect dashPathEffect) {
		this(context, dividerColor, horizontalDividerHeightPx, verticalDividerWidthPx, startEndOffset, startEndOffset, dashPathEffect);
	}

	/**
	 * @param context                   应用上下文
	 * @param dividerColor              分割线的颜色
	 * @param horizontalDividerHeightPx 水平分割线的高度
	 * @param verticalDividerWidthPx    垂直分割线的宽度
	 * @param startOffset               分割线起始端偏移量
	 * @param endOffset                 分割线末端偏移量
	 * @param effect                    虚线效果。传入null表示显示实线。
	 *                                  范例： new DashPathEffect(new float[]{5, 5}, 0)
	 */
	public DividerDecoration(Context context, int dividerColor, int horizontalDividerHeightPx, int verticalDividerWidthPx, int startOffset, int endOffset, DashPathEffect effect) {
		// startOffset trims the start of each line (left end of horizontal lines, top of vertical
		// ones) and endOffset trims the other end.
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		paint = new Paint();
		// dividerColor is read as a color resource id, not a color value.
		paint.setColor(context.getResources().getColor(dividerColor));  // 设置分割线颜色
		// A path made of one line has no area, so it only shows up when stroked.
		paint.setStyle(Paint.Style.STROKE);  // 设置为空心矩形

		// 设置虚线效果
		paint.setPathEffect(effect);
		this.horizontalDividerHeight = horizontalDividerHeightPx;
		this.verticalDividerWidth = verticalDividerWidthPx;
	}

	/**
	 * 通过LayoutManager的类型, 获取RecyclerView的当前已经显示列数或行数.
	 */
	private int getSpanCount(RecyclerView parent) {
		// 列数
		int spanCount = -1;
		// Stays -1 for any other layout manager; callers use the result only inside the grid
		// branch.
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

		if (layoutManager instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
		}

		return spanCount;
	}

	/**
	 * 画一条水平分割线(即横线)。
	 *
	 * @param view   该线段末尾的视图
	 */
	private void drawHorizontalDivider(Canvas canvas, View view) {
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
				view.getLayoutParams();

		int yTop = view.getBottom() + lp.bottomMargin; // 线段的y坐标
		paint.setStrokeWidth(horizontalDividerHeight); // 设置画笔宽度

		Path path = new Path(); // 新建一条路径
		// The stroke is centred on the path, so placing it half the width below yTop fills exactly
		// the gap getItemOffsets reserves; e.g. height 4 puts the line at yTop+2, covering yTop to
		// yTop+4.
		path.moveTo(view.getLeft() + startOffset, horizontalDividerHeight / 2 + yTop); // 画笔移动到线段起始点
		path.lineTo(view.getRight() - endOffset, horizontalDividerHeight / 2 + yTop); // 画一条线段到终点

		canvas.drawPath(path, paint);     // 画这条路径
	}

	/**
	 * 判断当前itemView是否在RecyclerView的最后一列
	 *
	 * @param parent       parent RecyclerView
	 * @param index        当前itemView在整个RecyclerView中的序数
	 * @param spanCount    列数
	 * @param childCount   子视图的个数
	 */
	private boolean isLastColumn(RecyclerView parent, int index,
								 int spanCount, int childCount) {

		RecyclerView.LayoutManager layoutManager =
				parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			// With 3 spans, indices 2, 5, 8 and so on end a row.
			if ((index + 1) % spanCount == 0) {
				return true;
			}
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation =
					((StaggeredGridLayoutManager) layoutManager).getOrientation();
			if (orientation == StaggeredGridLayoutManager.VERTICAL) {
				if ((index + 1) % spanCount == 0) {
					return true;
				}
			} else {
				// 当前竖过来的瀑布流，只要序数在倒数的spanCount个之内，
				// 那这个view一定是在最后一列
				childCount = childCount - childCount % spanCount;
				// childCount was rounded down to a multiple of spanCount; e.g. 7 items with 3
				// spans gives 6, so only index 6 counts as last column.
				if (index >= childCount) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 画一条垂直分割线(即竖线)。
	 *
	 * @param view   该线段末尾的视图
	 */
	private void drawVerticalDivider(Canvas canvas, View view) {
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
				view.getLayoutParams();

		int xLeft = view.getRight() + lp.rightMargin;           // 线段的x坐标
		paint.setStrokeWidth(verticalDividerWidth);             // 设置画笔宽度

		Path path = new Path();                                 // 新建一条路径
		path.moveTo(xLeft + verticalDividerWidth / 2, view.getTop() + startOffset); // 画笔移动到线段起始点
		path.lineTo(xLeft + verticalDividerWidth / 2, view.getBottom() - endOffset); // 画一条线段到终点

		canvas.drawPath(path, paint);     // 画这条路径
	}

	/**
	 * 判断当前的itemView是不是最后一行(也可能是列).
	 *
	 * @param parent       RecyclerView
	 * @param index        当前itemView在整个RecyclerView中的序数
	 * @param spanCount    列数 (或行数)
	 * @param childCount   子视图的个数
	 */
	private boolean isLastRow(RecyclerView parent, int index,
							  int spanCount, int childCount) {
		// 如果RecyclerView里没有itemView
		if (childCount == 0) {
			// An empty list counts as the last row, so no bottom divider is asked for.
			return true;
		}

		RecyclerView.LayoutManager layoutManager =
				parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			// 最后一行的个数：余数为0时为一整行
			int remainder = childCount % spanCount;
			// The last row holds remainder items, or a full spanCount when remainder is 0; e.g. 7
			// items in 3 spans leave index 6, while 6 items leave indices 3 to 5.
			if (index >= childCount - (remainder == 0 ? spanCount : remainder)) {
				return true;
			}
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation =
					((StaggeredGridLayoutManager) layoutManager).getOrientation();
			if (orientation == StaggeredGridLayoutManager.VERTICAL) {
				int remainder = childCount % spanCount;
				if (index >= childCount - (remainder == 0 ? spanCount : remainder)) {
					return true;
				}
			} else {
				// Horizontal staggered grids swap the roles: the last of every spanCount indices
				// counts as last row.
				if ((index + 1) % spanCount == 0) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Drawing a grid of dividers (both horizontal and vertical.)
	 *
	 * @param parent RecyclerView
	 */
	private void drawGridDividers(Canvas canvas, RecyclerView parent) {
		// Get the number of child views of the RecyclerView.
		int childCount = parent.getChildCount();
		// Get the number of columns of a grid view.
		int spanCount = getSpanCount(parent);
		for (int index = 0; index < childCount; index++) {
			// Get a child view
			final View childView = parent.getChildAt(index);
			// Bottom-right item draws nothing; items above the last row draw a bottom line plus a
			// right line unless in the last column; last-row items draw only a right line.
			if (isLastRow(parent, index, spanCount, childCount) && isLastColumn(parent, index, spanCount, childCount)) {
			    // the bottom-right corner, do not draw anything.
            } else {
                if (!isLastRow(parent, index, spanCount, childCount)) {
                    // if there are child views below this view(excluding this view.)
                   boolean isLastColumn = isLastColumn(parent, index, spanCount, childCount);
                    // Draw a horizontal divider
                    drawHorizontalDivider(canvas, childView);
                    if (!isLastColumn) {
                        // 最后一列有点特殊，它的右边是RecyclerView的边界，而实际的右分割线不需要显示。
                        // Draw a vertical divider
                        drawVerticalDivider(canvas, childView);
                    }
                } else {
                    // Draw a vertical divider
                    drawVerticalDivider(canvas, childView);
                }
            }
		}
	}

	/**
	 * 画垂直分割线(即竖线)。
	 */
	private void drawVerticalDividers(Canvas c, RecyclerView parent) {
		int top = parent.getPaddingTop() + startOffset;
		int bottom = parent.getHeight() - parent.getPaddingBottom() - endOffset;

		final int childCount = parent.getChildCount();
		// Stops one short so nothing is drawn after the last visible child; each line spans the
		// padded height of the list minus both offsets.
		for (int i = 0; i < childCount - 1; i++) {  // 除了最后一个视图项，其他视图画垂直分割线
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
					child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin; // 线段的x坐标
			paint.setStrokeWidth(verticalDividerWidth); // 设置画笔宽度

			Path path = new Path();             // 新建一条路径
			path.moveTo(left + verticalDividerWidth / 2, top); // 画笔移动到线段起始点
			path.lineTo(left + verticalDividerWidth / 2, bottom); // 画一条线段到终点

			c.drawPath(path, paint);            // 画这条路径
		}
	}

	/**
	 * 画水平分割线(即横线)。
	 */
	private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
		int left = parent.getPaddingLeft() + startOffset;
		int right = parent.getWidth() - parent.getPaddingRight() - endOffset;

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount - 1; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin; // 线段的y坐标
			paint.setStrokeWidth(horizontalDividerHeight); // 设置画笔宽度

			Path path = new Path();                 // 新建一条路径
			path.moveTo(left, top + horizontalDividerHeight / 2); // 画笔移动到线段起始点
			path.lineTo(right, top + horizontalDividerHeight / 2); // 画一条线段到终点

			c.drawPath(path, paint);                // 画这条路径
		}
	}

	// 绘画分割线(dvider),由getItemOffsets方法中设定的偏移量来决定分割线的位置
	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		// GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first; any
		// other manager gets no dividers.
		if (layoutManager instanceof GridLayoutManager) {
			drawGridDividers(canvas, parent);
		} else if (layoutManager instanceof LinearLayoutManager) {
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			// A horizontal list is separated by vertical lines, a vertical one by horizontal
			// lines.
			if (orientation == LinearLayoutManager.HORIZONTAL) {
				drawVerticalDividers(canvas, parent);
			} else {
				drawHorizontalDividers(canvas, parent);
			}
		}
	}

	// 设置每个item的偏移量，为分割线留出空间
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		int index = parent.getChildAdapterPosition(view);          //  获取view在adapter中的位置。
		// Same ordering rule as in the drawing method; the right and bottom space reserved here is
		// where drawVerticalDivider and drawHorizontalDivider paint, so both must change together.
		if (layoutManager instanceof GridLayoutManager) {
			int spanCount = getSpanCount(parent);
			if (isLastRow(parent, index, spanCount, state.getItemCount()) && isLastColumn(parent, index, spanCount, state.getItemCount())) {
				// 如果是最后一行的最后一个，则不需要绘制
				outRect.set(0, 0, 0, 0);
			} else if (isLastRow(parent, index, spanCount, state.getItemCount())) {
				// 如果是最后一行，则不需要绘制底部
				outRect.set(0, 0, verticalDividerWidth, 0);
			} else if (isLastColumn(parent, index, spanCount, state.getItemCount())) {
				// 如果是最后一列，则不需要绘制右边
				outRect.set(0, 0, 0, horizontalDividerHeight);
			} else {
				outRect.set(0, 0, verticalDividerWidth, horizontalDividerHeight);
			}
		} else if (layoutManager instanceof LinearLayoutManager){
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			int orientation = linearLayoutManager.getOrientation();
			// outRect is left unchanged for this index; otherwise only the right or bottom side is
			// reserved, matching where the lines are drawn.
			if (index == state.getItemCount() - 1) {
				// 最后一个就不绘画
			} else if (orientation == LinearLayoutManager.VERTICAL) {
				outRect.set(0, 0, 0, horizontalDividerHeight);
			} else {
				outRect.set(0, 0, verticalDividerWidth, 0);
			}
		}

	}
}

/*
 * Lays out children in a fixed grid of rows by columns cells, whose size and offset come from the
 * four setters, each of which asks for a new layout. onMeasure measures each child to at most one
 * cell and asks for the padding plus the whole grid's size. onLayout then puts child i at column i
 * % columns and row i / columns, at its measured size, from the cell's top-left corner.
 */
package com.cyvevel.Tvider.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children in the order added, row by row, into rows x columns cells of the set size,
 * starting at the left and top padding. Children past the last cell are not shown.
 */
public class GridLayout extends ViewGroup
{
	private int rows;
	private int columns;
	private int cellWidth = 0;
	private int cellHeight = 0;
	private int leftPadding = 0;
	private int topPadding = 0;

	public GridLayout(Context context, int rows, int columns)
	{
		super(context);
		this.rows = rows;
		this.columns = columns;
	}

	public void setCellWidth(int cellWidth)
	{
		this.cellWidth = cellWidth;
		requestLayout();
	}

	public void setCellHeight(int cellHeight)
	{
		this.cellHeight = cellHeight;
		requestLayout();
	}

	public void setLeftPadding(int leftPadding)
	{
		this.leftPadding = leftPadding;
		requestLayout();
	}

	public void setTopPadding(int topPadding)
	{
		this.topPadding = topPadding;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
		int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(cellWidthSpec, cellHeightSpec);

		// resolveSize lets the parent's spec override the wanted size: with 3 columns, cellWidth
		// 100 and leftPadding 10, the grid asks for 310 pixels wide.
		setMeasuredDimension(resolveSize(leftPadding + columns * cellWidth, widthMeasureSpec),
				resolveSize(topPadding + rows * cellHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (i >= rows * columns)
			{
				child.layout(0, 0, 0, 0);
				continue;
			}
			// With 3 columns, child 4 lands in column 1 of row 1, at leftPadding + cellWidth and
			// topPadding + cellHeight.
			int left = leftPadding + (i % columns) * cellWidth;
			int top = topPadding + (i / columns) * cellHeight;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}
}

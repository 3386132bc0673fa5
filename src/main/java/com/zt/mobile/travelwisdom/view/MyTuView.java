/*
 * Draws a line chart of ChartEntry values on a striped grid. The grid has six horizontal lines
 * with Y labels, optional vertical separators and X labels under each entry. The data is then
 * drawn as straight thick lines or as smooth cubic curves, depending on mstyle, with circled
 * points and value labels. onMeasure widens the view to one itemWidth per entry plus margins, and
 * onDraw works out the whole layout again from the current fields on every pass. The constructor
 * forces the host Activity into landscape, so the context must be an Activity, and every touch is
 * consumed.
 */
package com.zt.mobile.travelwisdom.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MyTuView extends View {
	private LineStyle mstyle = LineStyle.Line;// 绘图的风格
	/**
	 * Stays 0 until the first draw, which then fixes it from the view height; once set, later size
	 * changes leave it unchanged.
	 */
	int bheight = 0; // 报表域的高度
	int maxSpeed = 50; // 定义Y 轴最大值
	int startValue = 0; // Y 轴起始值
	int incrementY = 10; // Y 轴增量
	int leftMargin = 30; // 离左边的距离
	int marginTop = 15; // 离上边的距离
	int marginBottom = 20; // 离下边的距离
	int xAxisHeight = 30; // X轴域的高度
	/**
	 * Each element is cast to ChartEntry; the list must be non-empty because onDraw divides by its
	 * size.
	 */
	List chartentities; // 画图的数据集
	int bgColor = 0; // 绘图面板的背景色
	int bgResid = 0; // 绘图面板背景图片的资源
	int itemWidth = 22; //每个表项的宽度
	float textSize = 18;
	Context context;

	Boolean ylineShow;//是否开启平行y轴
	int colorIndex;//状态选择
	public MyTuView(Context context,  List chartentities, int maxSpeed,
			int startValue, int incrementY,Boolean ylineShow,int colorIndex) {
		super(context);
		this.context = context;
		this.chartentities = chartentities;
		this.maxSpeed = maxSpeed;
		this.startValue = startValue;
		this.incrementY = incrementY;
		this.ylineShow=ylineShow;
		this.colorIndex=colorIndex;
		// itemWidth is converted from dp to pixels once here, so the field holds pixels from now
		// on.
		this.itemWidth = MyUtils.dip2px(context, itemWidth);
		textSize = MyUtils.dip2px(context, 11.5F);
		((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	
	/**
	 * Uses a fresh Paint on each call; the text is centred horizontally on left, with its baseline
	 * at bottom.
	 */
	private void drawText(String text, int left, int bottom,
			Canvas canvas) {
		Paint paint = new Paint();
		paint.setAlpha(255);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, left, bottom, paint);
	}


	/**
	 * Each pair of neighbouring points gets a cubic Bezier whose two control points share the
	 * midpoint x, each at its own endpoint's y, so the curve leaves and enters flat, e.g.
	 * (0,100)-(40,60) uses controls (20,100) and (20,60).
	 */
	private void drawCurve( Point[] points, Canvas canvas,
			Paint paint) {
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			startp = points[i];
			endp = points[i + 1];
			int wt = (startp.x + endp.x) / 2;
			Point control1 = new Point();
			Point control2 = new Point();
			control1.y = startp.y;
			control1.x = wt;
			control2.y = endp.y;
			control2.x = wt;
			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(control1.x, control1.y, control2.x, control2.y, endp.x, endp.y);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Maps each value linearly from yButtom..yTop onto the plot height. With startValue 0,
	 * maxSpeed 50 and bheight 200, the value 25 gives ratio 0.5 and y = 200 - 100 + 15 = 115.
	 * Values are truncated to int first.
	 */
	private Point[] computePoints( List data, ArrayList xaxis,
			int yTop, int yButtom, int yAxislength) {
		Point[] result = new Point[data.size()];
		for (int i = 0; i < data.size(); i++) {
			int yv = ((ChartEntry)data.get(i)).value;
			double ratio = ((yv * 1.0 - yButtom) / (yTop - yButtom));
			result[i] = new Point((Integer) (xaxis.get(i)),
					yAxislength - (int) (yAxislength * ratio) + marginTop);
		}
		return result;
	}

	/**
	 * Joins consecutive points with straight segments; a list with fewer than two points draws
	 * nothing.
	 */
	private void drawLines( Point[] points, Canvas canvas,
			Paint paint) {
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			startp = points[i];
			endp = points[i + 1];
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, paint);
			
		}
	}

	private void setbg(int color) {
		this.setBackgroundColor(color);
	}

	public int getBgColor() {
		return bgColor;
	}

	public int getBgResid() {
		return bgResid;
	}

	public int getBheight() {
		return bheight;
	}

	public int getIncrementY() {
		return incrementY;
	}


	public Boolean getIsylineshow() {
		return ylineShow;
	}


	public int getMarginBottom() {
		return marginBottom;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public LineStyle getMstyle() {
		return mstyle;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 设置绘图面板的背景色
		if (bgColor != 0)
			setbg(bgColor);
		if (bgResid != 0)
			setBackgroundResource(bgResid);
		// Reset to 25dp on every draw, so the field's initial 30 is never used for layout.
		xAxisHeight = MyUtils.dip2px(context, 25);
		int height = getHeight();
		if (bheight == 0) {
			bheight = height - marginBottom - xAxisHeight;
		}
		// y轴起始
		int yAxisLeft = MyUtils.dip2px(context, leftMargin);
		// 如果总宽度小于视图宽度，则取视图宽度
		int width = yAxisLeft + 20 + chartentities.size()
				* itemWidth + MyUtils.dip2px(context, 10);
		// Same total as onMeasure, but never narrower than the view, so the grid always spans the
		// visible width.
		if (width < getWidth())
			width = getWidth();

		/**
		 * 绘制画笔
		 */
		Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(1); // 设置画笔粗细
		linePaint.setStyle(Style.STROKE);

		Paint greyBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		greyBandPaint.setColor(Color.parseColor("#efefef"));
		greyBandPaint.setStyle(Style.FILL);

		Paint whiteBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whiteBandPaint.setColor(Color.WHITE);
		whiteBandPaint.setStyle(Paint.Style.FILL);

		
		
		/**
		 * 绘制y轴和表格线条
		 */
		int t = bheight / 5;

		// Line i = 0 is the bottom and i = 5 the top, t pixels apart. The band above each line is
		// filled white or #efefef in turn. The labels run startValue + incrementY*i, e.g. 0..50
		// for increment 10, and match the plotted points only when startValue + 5*incrementY
		// equals maxSpeed.
		for (int i = 0; i < 6; i++) {
			int ystop = bheight - t * i + marginTop;
			int ystart = ystop;
			int tleft = yAxisLeft;
			int tright = width;
			// 绘制y轴的线条
			canvas.drawLine(tleft, ystart, tright, ystart, linePaint);// 前两个是起点,后两个为落点
			// 绘制表格为白底灰格
			int tbottom = ystart - t;
			if (i % 2 == 0)
				canvas.drawRect(tleft, ystart, tright, tbottom, whiteBandPaint); // 白底为偶数
			else
				canvas.drawRect(tleft, ystart, tright, tbottom, greyBandPaint);
			// 绘制y轴刻度
			int ty = startValue + incrementY * i;
			// The label is centred in the left margin and pushed down half a text height so it
			// sits level with its line.
			drawText(ty+"", tleft / 2, (int) textSize / 2 + ystart, canvas);
		}
		// 绘制y轴线条
		canvas.drawLine(yAxisLeft, bheight + marginTop, yAxisLeft, bheight
				- t * 5, linePaint);
		ArrayList xaxis = new ArrayList();

		// clen is the column width per entry; each point sits 20px right of its column start.
		int clen = (width - yAxisLeft) / chartentities.size();
		/**
		 * 绘制x轴和标注
		 */
		for (int i = 0; i < chartentities.size(); i++) {
			int xaxisy = yAxisLeft + clen * i + 20;
			xaxis.add(xaxisy);
			
			// 绘制x轴
			if (ylineShow) {
				int xstart = (yAxisLeft + clen * i);
				canvas.drawLine(xstart, marginTop, xstart, bheight + marginTop, linePaint);
			}
			// 绘制x轴刻度

			if (i % 2 == 0 || clen > 20) {
				// Labels are shown for every entry when columns are wider than 20px; otherwise
				// only even-indexed ones are shown, to avoid overlap.
				String text = ((ChartEntry)chartentities.get(i)).label;
				drawText(text + "", xaxisy, bheight + xAxisHeight+8,
						canvas); 
			}
			
		}

		// maxSpeed is the value at the top of the plot and startValue the value at the bottom.
		Point[] orgPoints = computePoints(chartentities, xaxis, maxSpeed,
				startValue, bheight);
		// The scroll style draws a thin black curve; any other style draws 6px straight lines,
		// orange for colorIndex 0 and green otherwise, with a grey shadow.
		if (mstyle == LineStyle.scroll) {
			linePaint.setColor(Color.BLACK);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(2f);
			drawCurve(orgPoints, canvas, linePaint);
		} else		{		
			if (colorIndex == 0)
				linePaint.setColor(Color.parseColor("#F66820"));
			else
				linePaint.setColor(Color.parseColor("#36CA5C"));
			
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(6);
			linePaint.setShadowLayer(3, 1, 1, Color.GRAY);	
			drawLines(orgPoints, canvas, linePaint);
			
		}

		// 标注圆圈
		Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setColor(Color.parseColor("#F66820"));
		ringPaint.setStyle(Style.STROKE);
		ringPaint.setStrokeWidth(1);
		Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setColor(Color.WHITE);
		dotPaint.setStyle(Paint.Style.FILL);
			
		
		// Bounds half an increment inside the bottom and top of the axis, used to keep value
		// labels from running off the plot.
		int lowerBound = startValue + incrementY / 2; // 下界
		int upperBound = maxSpeed - incrementY / 2;// 上界
		int dtextTop = MyUtils.dip2px(context, 8);
		int dtextTop1 = MyUtils.dip2px(context, 14);
		for (int i = 0; i < orgPoints.length; i++) {
			// White fill first, then an orange ring of radius 6px, so the line is hidden under
			// each point.
			canvas.drawCircle(orgPoints[i].x, orgPoints[i].y, 6, dotPaint);
			canvas.drawCircle(orgPoints[i].x, orgPoints[i].y, 6, ringPaint);
			
			
			// 表格值
			int chartValue = ((ChartEntry)chartentities.get(i)).value;
			// With axis 0..50 and step 10, lowerBound is 5 and upperBound is 45. The value 48 is always
			// labelled below its point, 3 always above, and 20 below at odd indexes and above at
			// even ones, which keeps neighbouring labels apart.
			if ((chartValue>=lowerBound) && (i%2!=0 || chartValue>=upperBound)) {
				// 奇数项或接近上界时，显示数字在点下方
				drawText(chartValue+"", orgPoints[i].x,
						orgPoints[i].y+dtextTop1, canvas);
			} else {
				// 其余情况显示数字在点上方
				drawText(chartValue+"", orgPoints[i].x,
						orgPoints[i].y-dtextTop, canvas);
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// E.g. at density 2 with 10 entries: 60 + 20 + 10*44 = 520, then width2 = 540; the result
		// is width2 if it exceeds the parent's offered width, otherwise that width.
		int width = MyUtils.dip2px(context, leftMargin)
				+ 20 + chartentities.size() * itemWidth;
		int width2 = width + MyUtils.dip2px(context, 10);
		int cwidth = View.MeasureSpec.getSize(widthMeasureSpec);		
		if (width2 > cwidth)
			width = width2;
		else
			width = cwidth;
		setMeasuredDimension(width, heightMeasureSpec);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Consumes every touch so View's default click handling never runs.
		return true;
	}

	/**
	 * These setters don't invalidate the view; new values show on the next draw.
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setBgResid(int bgResid) {
		this.bgResid = bgResid;
	}

	/**
	 * A nonzero value here stops onDraw from deriving the plot height itself.
	 */
	public void setBheight(int bheight) {
		this.bheight = bheight;
	}

	public void setIncrementY(int incrementY) {
		this.incrementY = incrementY;
	}


	public void setIsylineshow(Boolean ylineShow) {
		this.ylineShow = ylineShow;
	}


	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setMstyle(LineStyle mstyle) {
		this.mstyle = mstyle;
	}
}

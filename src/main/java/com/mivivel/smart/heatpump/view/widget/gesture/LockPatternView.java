/*
 * Draws a 3x3 grid of points and turns a touch drag into an ordered list of Cells. Each down
 * starts a fresh pattern. Each move sends its historical and current points through handleMove and
 * detectAndAddHit, and up reports the finished list. addCell updates pattern and drawLookup
 * together, and clearPattern resets both. onDraw reads the same state and the last finger position
 * to draw the path and the points, colored by displayMode. OnPatternListener receives start,
 * cleared, each added cell and the detected pattern.
 */
package com.mivivel.smart.heatpump.view.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3x3 手势密码盘：手指按下开始画，经过的点依次连线，抬起时回调完整的手势。
 * 两个已选点中间隔着的未选点会自动补上。Wrong 模式下已画的点和线显示为红色。
 */
public class LockPatternView extends View {

    private static final int SIZE = 3;

    private static final int COLOR_NORMAL = Color.parseColor("#D5D9E0");
    private static final int COLOR_CORRECT = Color.parseColor("#2C8CF4");
    private static final int COLOR_WRONG = Color.parseColor("#F5515F");

    /**
     * 手势的显示状态
     */
    public enum DisplayMode {
        /** 正在画或画对了 */
        Correct,
        /** 动画演示 */
        Animate,
        /** 画错了 */
        Wrong
    }

    /**
     * 点阵中的一个点
     */
    public static final class Cell {
        /**
         * One shared instance per grid position, built once in the static block; the constructor
         * is private, so the same row and column always give the same object.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int i = 0; i < SIZE; i++) {
                for (int j = 0; j < SIZE; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * Row and column must each be 0 to 2; any other value throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    /**
     * pattern keeps the cells in the order they were drawn, and drawLookup marks the same cells by
     * row and column for constant-time checks, so the two must change together.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(SIZE * SIZE);
    private final boolean[][] drawLookup = new boolean[SIZE][SIZE];

    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean patternInProgress = false;
    /**
     * The last finger position; while a pattern is in progress, onDraw extends the line to it.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    /**
     * 把手势转成字符串：每个点记为 row * 3 + column（0~8）一位数字，按画的顺序连起来
     */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(pattern.size());
        for (Cell cell : pattern) {
            // Example: cell (1,2) appends 5, and the pattern (0,0),(1,1),(2,2) gives 048.
            builder.append(cell.getRow() * SIZE + cell.getColumn());
        }
        return builder.toString();
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Sends no listener callback; onTouchEvent calls onPatternCleared itself after this.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawLookup) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 240dp converted to pixels; the smaller resolved side is used for
        // both, so the measured size is square.
        int minSize = (int) (getResources().getDisplayMetrics().density * 240);
        int width = resolveSize(minSize, widthMeasureSpec);
        int height = resolveSize(minSize, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * The side of one grid square is the smaller inner dimension divided by three. The grid
     * therefore stays square even if the view is not, and it starts at the top-left padding
     * corner.
     */
    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerXOf(int column) {
        return getPaddingLeft() + cellSize() * column + cellSize() / 2f;
    }

    private float centerYOf(int row) {
        return getPaddingTop() + cellSize() * row + cellSize() / 2f;
    }

    /**
     * 手指所在的点；离点的圆心超过点半径时返回 null
     */
    private Cell hitCell(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // The cast truncates toward zero, so an offset between -1 and 0 would still give column 0;
        // that is why x and y are checked against the padding next.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (x < getPaddingLeft() || y < getPaddingTop() || row >= SIZE || column >= SIZE) {
            return null;
        }
        float dx = x - centerXOf(column);
        float dy = y - centerYOf(row);
        // The hit radius is 0.35 of a square, larger than the drawn ring at 0.3. Example: with a
        // square of 100 the radius is 35; a touch 20 across and 20 down from a center hits (800 ≤
        // 1225), while one 30 across and 20 down misses (1300 > 1225).
        float radius = size * 0.35f;
        if (dx * dx + dy * dy > radius * radius) {
            return null;
        }
        return Cell.of(row, column);
    }

    private Cell detectAndAddHit(float x, float y) {
        Cell cell = hitCell(x, y);
        // A miss or an already used cell returns null, so each cell appears in a pattern at most
        // once.
        if (cell == null || drawLookup[cell.getRow()][cell.getColumn()]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            // 与上一个点在同一直线上且中间隔一个点时，把中间的点也补进来
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // Matches straight or diagonal jumps of two steps that leave one cell between: (0,0)
            // to (0,2) adds (0,1), and (0,0) to (2,2) adds (1,1). A jump such as (0,0) to (1,2) is
            // not matched. Both deltas 0 cannot occur, because that cell would already be used.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int middleRow = last.getRow() + dRow / 2;
                int middleColumn = last.getColumn() + dColumn / 2;
                if (!drawLookup[middleRow][middleColumn]) {
                    // The middle cell is added first, so it comes before the target in the
                    // pattern.
                    addCell(Cell.of(middleRow, middleColumn));
                }
            }
        }
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        drawLookup[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            // The listener gets an unmodifiable copy, so later additions do not change a list it
            // keeps.
            onPatternListener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<>(pattern)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unhandled while input is off.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down discards the previous pattern and resets the display mode to Correct
                // before anything new is drawn.
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                // A down that hits no point still claims the gesture; the pattern can start later,
                // when a move reaches a point through handleMove.
                if (hitCell(x, y) != null) {
                    patternInProgress = true;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternStart();
                    }
                    detectAndAddHit(x, y);
                }
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical samples are replayed in order, so a fast swipe does not skip cells it
                // crossed between events.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(x, y);
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point can still add a cell; clearing patternInProgress afterwards makes
                // onDraw end the line at the last cell.
                handleMove(x, y);
                patternInProgress = false;
                // Fires only when at least one cell was hit, and passes a copy of the pattern.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the pattern and never reaches onPatternDetected.
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    private void handleMove(float x, float y) {
        if (!patternInProgress && hitCell(x, y) != null) {
            patternInProgress = true;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        if (patternInProgress) {
            detectAndAddHit(x, y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        float outerRadius = size * 0.3f;
        float dotRadius = size * 0.1f;
        // Wrong uses COLOR_WRONG for the line and the selected points; every other mode uses
        // COLOR_CORRECT.
        int activeColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        // Stroke widths scale with the square size; the +1 keeps the ring at least one pixel wide.
        circlePaint.setStrokeWidth(size * 0.02f + 1);
        linePaint.setStrokeWidth(size * 0.05f);
        linePaint.setColor(activeColor);
        linePaint.setAlpha(180);

        // 连线
        if (!pattern.isEmpty()) {
            linePath.reset();
            Cell first = pattern.get(0);
            linePath.moveTo(centerXOf(first.getColumn()), centerYOf(first.getRow()));
            for (int i = 1; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                linePath.lineTo(centerXOf(cell.getColumn()), centerYOf(cell.getRow()));
            }
            // While the finger is down, the path runs on from the last cell to the finger
            // position.
            if (patternInProgress) {
                linePath.lineTo(inProgressX, inProgressY);
            }
            canvas.drawPath(linePath, linePaint);
        }

        // 点
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float cx = centerXOf(column);
                float cy = centerYOf(row);
                boolean selected = drawLookup[row][column];
                circlePaint.setColor(selected ? activeColor : COLOR_NORMAL);
                canvas.drawCircle(cx, cy, outerRadius, circlePaint);
                dotPaint.setColor(selected ? activeColor : COLOR_NORMAL);
                // A selected point gets a dot 1.5 times larger: a square of 100 draws radius 10
                // when unselected and 15 when selected.
                canvas.drawCircle(cx, cy, selected ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }
}

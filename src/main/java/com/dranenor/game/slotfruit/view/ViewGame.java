/*
 * Draws and drives a three-by-three slot machine on a SurfaceView, rolls each spin's outcome and
 * credits wins to a shared Account. The Main constructor loads the frame and a tall strip of
 * moving images. During a spin, update advances three scroll offsets into that strip and render
 * crops and draws them, switching a column to its final cells once setDrawA, setDrawB or setDrawC
 * marks it stopped. set9RandomPresent must fill the static column-major grid before any column is
 * marked stopped: randomInRow2 picks the middle row and createLeft the top and bottom rows, shaped
 * by the paid-line count from setNumRows. Grid, offsets, account, high score, win flag and thread
 * are static, so every instance shares them.
 */
package com.dranenor.game.slotfruit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dranenor.game.slotfruit.Main;
import com.dranenor.game.slotfruit.MenuMain;
import com.dranenor.game.slotfruit.R;
import com.dranenor.game.slotfruit.object.Account;
import com.dranenor.game.slotfruit.object.HighScore;
import com.dranenor.game.slotfruit.object.Present;
import com.dranenor.game.slotfruit.object.RowsOfPresent;
import com.dranenor.game.slotfruit.thread.GameThread;

import java.util.ArrayList;
import java.util.Random;

public class ViewGame extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Top edge, in strip pixels, of the window each column shows from table; the constructor,
     * resetPosition and the wrap in update all reset them to 0, height/6 and 5*height/6, so the
     * three reels start at different faces.
     */
    private static int y1;
    private static int y2;
    private static int y3;
    /**
     * Final grid of the current spin in column-major order, index 3*column + row: 1, 4, 7 is the
     * middle line, 0, 3, 6 the top, 2, 5, 8 the bottom, and 0, 4, 8 and 2, 4, 6 the diagonals.
     */
    private static ArrayList<Present> array9Present = new ArrayList<>();
    /**
     * Shared by all instances; in this class only isLine credits it.
     */
    public static Account account = new Account();
    public static HighScore highScore;
    /**
     * Tall strip of moving images built by all(); each spinning column crops a three-cell window
     * from it.
     */
    Bitmap table;
    private int widthGame;
    private int heightGame;
    private Bitmap subTable1;
    private Bitmap subTable2;
    private Bitmap subTable3;
    /**
     * Stop flags for columns one to three. render tests drawC before drawB before drawA, so a
     * later flag wins whatever the earlier ones hold.
     */
    private boolean drawA;
    private boolean drawB;
    private boolean drawC;
    /**
     * Every constructor replaces this static with a thread bound to the newest view and its
     * holder.
     */
    public static GameThread thread;
    /**
     * Number of paid lines, counted in the order middle, top, bottom, falling diagonal, rising
     * diagonal; drawLineAfter scores the first numRows of them and createLeft shapes the unpaid
     * rows from it.
     */
    private int numRows;
    private Main currentMain;
    private Bitmap frame;
    Random random = new Random();
    ArrayList<Present> allPresent = new ArrayList<>();

    /**
     * Cleared at the start of each roll by set9RandomPresent and set by isLine when any paid line
     * pays.
     */
    public static boolean isWin;

    /**
     * Grid shown while the reels are idle: nine fruit_9 cells at start, then after each roll the
     * very list object held by array9Present.
     */
    private static ArrayList<Present> status = new ArrayList<>();
    private Bitmap lineBegin;
    private Bitmap lineEnd;
    /**
     * Offset added to every fruit id: 0 for fruits, -9 for pets, so the pet images must sit nine
     * resource ids below the fruit ones, in the same order.
     */
    private int style = 0;

    /**
     * Same offset for the moving images that make up the spin strip.
     */
    private int styleForSpin = 0;
    /**
     * Upper bounds on a draw from nextInt(999): 0 and 1, 2 in 999, give a middle-row triple of
     * fruit_7 or fruit_8; 2 to 4, 3 in 999, a triple of apple or fruit_2 to fruit_5.
     */
    private int percent_row2_first = 2;
    private int percent_row2_second = 5;

    /**
     * Apple odds as a count out of the 99 values of nextInt(99): reset to 2 after a grid that held
     * an apple and raised by one after each that did not, so three rolls without one give 5 in 99.
     */
    private int PERCENT_CONST_FOR_APPLE = 2;
    private int maxPercentForApple;


    /**
     * Used when inflated from a layout; it sets up only the game thread, while sizes, bitmaps and
     * the surface callback come solely from the Main constructor.
     */
    public ViewGame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        thread = new GameThread(this, getHolder());
    }

    public ViewGame(Context context, AttributeSet attrs) {
        super(context, attrs);
        thread = new GameThread(this, getHolder());
    }

    /**
     * Scales the frame to the game size and cuts its top and bottom 20/320 strips, which render
     * and draw9PresentStatus paint over the cells. The style offsets are set before all(),
     * allPresent() and createPresentStatusStart(), since all three add them to resource ids.
     */
    public ViewGame(Main main, int width, int height) {
        super(main);
        this.widthGame = width;
        this.heightGame = height;
        this.currentMain = main;
        thread = new GameThread(this, getHolder());
        getHolder().addCallback(this);
        if (MenuMain.isFruit) {
            frame = BitmapFactory.decodeResource(getResources(), R.drawable.main_khung_quay_fr);
        } else
            frame = BitmapFactory.decodeResource(getResources(), R.drawable.main_khung_quay_pet);
        frame = Bitmap.createScaledBitmap(frame, width, height, false);
        lineBegin = Bitmap.createBitmap(frame, 0, 0, width, 20 * height / 320);
        lineEnd = Bitmap.createBitmap(frame, 0, 300 * height / 320, width, 20 * height / 320);
        if (MenuMain.isFruit) {
            styleForSpin = 0;
            style = 0;
        } else {
            style = -9;
            styleForSpin = -9;
        }
        highScore = new HighScore();
        table = all();
        y1 = 0;
        // With height 320, y2 starts at 53 and y3 at 266.
        y2 = height / 6;
        y3 = 5 * height / 6;
        drawA = drawB = drawC = false;
        allPresent = allPresent();
        createPresentStatusStart();
    }

    /**
     * Draws one frame: stopped columns show their final cells from array9Present, moving ones the
     * crops made by the last update, then the frame strips go on top. Each pass through
     * drawLineAfter credits the account again, so the drawC branch must run once per spin; it
     * turns drawing off and hands back to Main.update.
     */
    public void render(Canvas canvas) {
        canvas.drawBitmap(frame, 0, 0, null);
        if (drawC) {
            draw3Present(canvas, 0);
            draw3Present(canvas, 1);
            draw3Present(canvas, 2);
            drawLineAfter(canvas);
            thread.setDraw(false);
            currentMain.update();
        } else if (drawB) {
            draw3Present(canvas, 0);
            draw3Present(canvas, 1);
            canvas.drawBitmap(subTable3, 340 * widthGame / 472, 20 * heightGame / 320, null);
        } else if (drawA) {
            draw3Present(canvas, 0);
            canvas.drawBitmap(subTable2, 190 * widthGame / 472, 20 * heightGame / 320, null);
            canvas.drawBitmap(subTable3, 340 * widthGame / 472, 20 * heightGame / 320, null);
        } else {
            // All three columns spinning; the x offsets 38, 190 and 340 out of 472 match
            // draw3Present.
            canvas.drawBitmap(subTable1, 38 * widthGame / 472, 20 * heightGame / 320, null);
            canvas.drawBitmap(subTable2, 190 * widthGame / 472, 20 * heightGame / 320, null);
            canvas.drawBitmap(subTable3, 340 * widthGame / 472, 20 * heightGame / 320, null);
        }
        // Painted after the cells so the frame's top and bottom strips hide whatever part of a
        // cell lies outside the window.
        canvas.drawBitmap(lineBegin, 0, 0, null);
        canvas.drawBitmap(lineEnd, 0, 300 * heightGame / 320, null);
    }


    /**
     * Advances the reel offsets for one frame of a spin: k = l/500 scales the step and timeSpin
     * decides how many columns have slowed. Crops are taken before the offsets move, so each frame
     * shows the position reached by the previous call.
     */
    public void update(float l, long timeSpin) {
        float k = l / 500f;
        // The window is 282/320 of the height, three cells, and the strip eight cells, 752/320, so
        // an offset wraps once it reaches 470/320 of the height and the crop below stays inside
        // the strip; at height 320 the limit is 470 pixels.
        if (y1 >= table.getHeight() - heightGame * 282 / 320)
            y1 = 0;
        if (y2 >= table.getHeight() - heightGame * 282 / 320)
            y2 = heightGame / 6;
        if (y3 >= table.getHeight() - heightGame * 282 / 320)
            y3 = 5 * heightGame / 6;
        subTable1 = Bitmap.createBitmap(table, 0, y1, widthGame * 94 / 472, heightGame * 282 / 320);
        subTable2 = Bitmap.createBitmap(table, 0, y2, widthGame * 94 / 472, heightGame * 282 / 320);
        subTable3 = Bitmap.createBitmap(table, 0, y3, widthGame * 94 / 472, heightGame * 282 / 320);

        // Compound assignment truncates the float step to int. With l = 16, k is 0.032, so a fast
        // column moves 32 pixels and a slowed one 16; column one slows once timeSpin reaches 1000,
        // column two at 2000, column three at 3000.
        if (timeSpin < 1000) {
            y1 += 1000f * k;
            y2 += 1000f * k;
            y3 += 1000f * k;
        } else if (timeSpin < 2000) {
            y1 += 500f * k;
            y2 += 1000f * k;
            y3 += 1000f * k;
        } else if (timeSpin < 3000) {
            y1 += 500f * k;
            y2 += 500f * k;
            y3 += 1000f * k;
        } else {
            y1 += 500f * k;
            y2 += 500f * k;
            y3 += 500f * k;
        }
    }


    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * Paints the idle grid from status with the middle line in blue straight onto the new surface,
     * resets the apple odds to their base, then leaves the thread running with drawing off.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        maxPercentForApple = PERCENT_CONST_FOR_APPLE;
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.blue_line));
        p.setStrokeWidth(getResources().getDimension(R.dimen.stroke_line));
        Canvas canvas = getHolder().lockCanvas();
        draw9PresentStatus(canvas, status);
        canvas.drawLine(widthGame / 48, heightGame / 2, widthGame * 47 / 48, heightGame / 2, p);
        getHolder().unlockCanvasAndPost(canvas);
        thread.setDraw(false);
        thread.setRunning(true);
    }


    /**
     * Only drawing is turned off; the thread's running flag is left as it was.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        thread.setDraw(false);
    }

    /**
     * Puts the three offsets back to the start values the constructor and the wrap in update use.
     */
    public void resetPosition() {
        y1 = 0;
        y2 = heightGame / 6;
        y3 = 5 * heightGame / 6;
    }


    /**
     * Gives status nine fruit_9 cells, each with its own decoded bitmap, so surfaceCreated has a
     * grid to paint before the first roll.
     */
    private void createPresentStatusStart() {
        for (int i = 0; i < 9; i++) {
            status.add(createPresentFromId(R.drawable.object_fruit_9 + style));
        }
    }

    /**
     * Repaints the idle grid and marks in blue the lines count will pay, in the order
     * drawLineAfter scores them: 2 adds the top row, 3 the bottom, 4 the diagonal from top left, 5
     * the one from bottom left. The middle line is drawn for any count, 0 included.
     */
    public void drawLineStart(int count) {
        Canvas canvas = getHolder().lockCanvas();
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.blue_line));
        p.setStrokeWidth(getResources().getDimension(R.dimen.stroke_line));
        draw9PresentStatus(canvas, status);
        canvas.drawLine(widthGame / 48, heightGame / 2, widthGame * 47 / 48, heightGame / 2, p);
        if (count > 1) {
            canvas.drawLine(widthGame / 48, heightGame / 6, widthGame * 47 / 48, heightGame / 6, p);
        }
        if (count > 2) {
            canvas.drawLine(widthGame / 48, 5 * heightGame / 6, widthGame * 47 / 48, 5 * heightGame / 6, p);
        }
        if (count > 3) {
            // Diagonals run corner to corner, inset 10 pixels, while the row lines span width/48
            // to 47*width/48.
            canvas.drawLine(10, 10, widthGame - 10, heightGame - 10, p);
        }
        if (count > 4) {
            canvas.drawLine(10, heightGame - 10, widthGame - 10, 10, p);
        }
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Checks each paid line in turn and draws a red line over every one that pays. isLine credits
     * the account while checking, so the centre cell, index 4, can pay on three lines at once.
     * Only the middle line is passed to RowsOfPresent with atLine1 true.
     */
    private void drawLineAfter(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.red_line));
        p.setStrokeWidth(getResources().getDimension(R.dimen.stroke_line));
        if (getNumRows() >= 1) {
            if (isLine(array9Present.get(1), array9Present.get(4), array9Present.get(7), true)) {
                Log.i("TAG", "Drawing");
                canvas.drawLine(widthGame / 48, heightGame / 2, widthGame * 47 / 48, heightGame / 2, p);
            }
        }
        if (getNumRows() >= 2) {
            if (isLine(array9Present.get(0), array9Present.get(3), array9Present.get(6), false)) {
                Log.i("TAG", "Drawing");
                canvas.drawLine(widthGame / 48, heightGame / 6, widthGame * 47 / 48, heightGame / 6, p);
            }
        }
        if (getNumRows() >= 3) {
            if (isLine(array9Present.get(2), array9Present.get(5), array9Present.get(8), false)) {
                Log.i("TAG", "Drawing");
                canvas.drawLine(widthGame / 48, 5 * heightGame / 6, widthGame * 47 / 48, 5 * heightGame / 6, p);
            }
        }
        if (getNumRows() >= 4) {
            if (isLine(array9Present.get(0), array9Present.get(4), array9Present.get(8), false)) {
                Log.i("TAG", "Drawing");
                canvas.drawLine(10, 10, widthGame - 10, heightGame - 10, p);
            }
        }
        if (getNumRows() >= 5) {
            if (isLine(array9Present.get(2), array9Present.get(4), array9Present.get(6), false)) {
                Log.i("TAG", "Drawing");
                canvas.drawLine(10, heightGame - 10, widthGame - 10, 10, p);
            }
        }
    }

    /**
     * Scores three cells through RowsOfPresent. When added money, added spins and multiplier sum
     * to anything but zero, all three are credited and isWin is set, and a high score is recorded
     * by fruit id only when all three ids match; a line that does not pay changes nothing.
     */
    private boolean isLine(Present p1, Present p2, Present p3, boolean atLine1) {
        ArrayList<Present> line = new ArrayList<>();
        line.add(p1);
        line.add(p2);
        line.add(p3);
        RowsOfPresent rows = new RowsOfPresent(line);
        if (rows.getScoreMultiple(atLine1) + rows.getScoreAdd(atLine1) + rows.getAddToSpin(atLine1) != 0) {
            account.addMoney(rows.getScoreAdd(atLine1));
            account.addMySpin(rows.getAddToSpin(atLine1));
            account.addMyMultipleMoney(rows.getScoreMultiple(atLine1));
            Log.i("Score Add", String.valueOf(rows.getScoreAdd(atLine1)));
            Log.i("Score multiple", String.valueOf(rows.getScoreMultiple(atLine1)));
            Log.i("Spin to add", String.valueOf(rows.getAddToSpin(atLine1)));
            if (p1.getId() == p2.getId() && p2.getId() == p3.getId()) {
                highScore.addHighScore(p1.getId());
            }
            isWin = true;
            return true;
        } else
            return false;
    }

    /**
     * Returns a new bitmap of a's width with b placed directly below a; any part of b wider than a
     * is clipped.
     */
    private Bitmap combo(Bitmap a, Bitmap b) {
        Bitmap result = Bitmap.createBitmap(a.getWidth(), a.getHeight() + b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(a, 0, 0, null);
        canvas.drawBitmap(b, 0, a.getHeight(), null);
        return result;
    }

    // Stacks the reel images into one tall strip used while spinning
    private Bitmap all() {
        Bitmap result = resize(BitmapFactory.decodeResource(getResources(), R.drawable.object_move_fruit_1 + styleForSpin));
        int first = R.drawable.object_move_fruit_1 + styleForSpin;
        int last = R.drawable.object_move_fruit_9 + styleForSpin;
        // The loop starts at 1 because image 0 is already in result. With last - first = 8 the
        // strip holds eight cells of 94/320 height, 752/320 of the game height in all.
        for (int i = 1; i < last - first; i++) {
            result = combo(result, resize(BitmapFactory.decodeResource(getResources(), first + i)));
        }
        return result;
    }

    /**
     * Draws a stopped column's three final cells, top to bottom, from indexes 3*column to 3*column
     * + 2; any column other than 0 or 1 lands at the third position. Rows are one cell, 94/320 of
     * the height, apart, starting 20/480 of the height down.
     */
    private void draw3Present(Canvas canvas, int column) {
        int y = 20 * heightGame / 480;
        int x;
        if (column == 0) {
            x = 38 * widthGame / 472;
        } else if (column == 1) {
            x = 190 * widthGame / 472;
        } else x = 340 * widthGame / 472;

        canvas.drawBitmap(array9Present.get(3 * column).getBitmap(), x, y, null);
        canvas.drawBitmap(array9Present.get(3 * column + 1).getBitmap(), x, y + 94 * heightGame / 320, null);
        canvas.drawBitmap(array9Present.get(3 * column + 2).getBitmap(), x, y + 188 * heightGame / 320, null);

    }

    /**
     * Paints a whole still screen: frame, then the nine cells of the given grid in the same
     * column-major layout as draw3Present, then the two frame strips. The grid must hold at least
     * nine cells.
     */
    private void draw9PresentStatus(Canvas canvas, ArrayList<Present> status) {
        int y = 20 * heightGame / 480;
        int[] pos = new int[]{38, 190, 340};

        canvas.drawBitmap(frame, 0, 0, null);
        for (int i = 0; i < 3; i++) {
            canvas.drawBitmap(status.get(3 * i).getBitmap(), pos[i] * widthGame / 472, y, null);
            canvas.drawBitmap(status.get(3 * i + 1).getBitmap(), pos[i] * widthGame / 472, y + 94 * heightGame / 320, null);
            canvas.drawBitmap(status.get(3 * i + 2).getBitmap(), pos[i] * widthGame / 472, y + 188 * heightGame / 320, null);
        }
        canvas.drawBitmap(lineBegin, 0, 0, null);
        canvas.drawBitmap(lineEnd, 0, 300 * heightGame / 320, null);
    }


    /**
     * Rolls a new outcome: updates the apple odds from the previous grid, builds the middle row
     * and the six other cells, and interleaves them column by column. numRows must be set first,
     * since createLeft reads it.
     */
    public void set9RandomPresent() {
        boolean isApple = false;
        // The previous grid is still held here; on the first roll it is empty, so the odds rise by
        // one.
        for (int i = 0; i < array9Present.size(); i++) {
            if (isApple(array9Present.get(i))) {
                isApple = true;
                break;
            }
        }
        if (isApple)
            maxPercentForApple = PERCENT_CONST_FOR_APPLE;
        else
            maxPercentForApple += 1;
        // After the previous roll status refers to this same list, so clearing it empties status
        // too until the new cells are added.
        array9Present.clear();
        isWin = false;
        ArrayList<Present> newStatus = new ArrayList<>();
        Log.i("INFO", "CREATING RESULT IN ROW 2");
        ArrayList<Present> row2 = randomInRow2();
        Log.i("INFO", "CREATED RESULT IN ROW 2");
        Log.i("INFO", "CREATING RESULT IN ALL ROW LEFT");
        ArrayList<Present> otherRow = createLeft(row2);
        Log.i("INFO", "CREATED RESULT IN ALL ROW LEFT");
        // otherRow 0 to 2 become the top row and 3 to 5 the bottom row, so column c reads otherRow
        // c, row2 c, otherRow 3 + c.
        array9Present.add(otherRow.get(0));
        array9Present.add(row2.get(0));
        array9Present.add(otherRow.get(3));
        array9Present.add(otherRow.get(1));
        array9Present.add(row2.get(1));
        array9Present.add(otherRow.get(4));
        array9Present.add(otherRow.get(2));
        array9Present.add(row2.get(2));
        array9Present.add(otherRow.get(5));


        // From here status and array9Present are one list, so the idle screen shows this outcome.
        status = array9Present;
        Log.i("INFO", "CREATED RESULT IN ALL ROW");
        // Only the temporary lists are emptied; the grid keeps its own references to the cells.
        row2.clear();
        otherRow.clear();
    }

    /**
     * Draws the three middle cells, left to right, from one draw of 0 to 998 that picks the case:
     * a high-fruit triple, a low-fruit or apple triple, or three independent cells.
     */
    private ArrayList<Present> randomInRow2() {
        int percentFirst = random.nextInt(999);
        ArrayList<Present> result;
        if (percentFirst < percent_row2_first) {
            Present p = createPresentFromId(R.drawable.object_fruit_7 + random.nextInt(2) + style);
            result = createArray(p, p, p);
        } else if (percentFirst < percent_row2_second) {
            Present p;
            // At odds p the triple is apples with chance p/99; otherwise nextInt(4) picks fruit_2
            // to fruit_5.
            if (random.nextInt(99) < maxPercentForApple)
                p = createPresentFromId(R.drawable.object_fruit_1 + style);
            else
                p = createPresentFromId(R.drawable.object_fruit_2 + random.nextInt(4) + style);
            result = createArray(p, p, p);
        } else {
            // m of 1 to 7 gives fruit_2 to fruit_8, unless the apple draw replaces it with 0.
            int m = random.nextInt(7) + 1;
            if (random.nextInt(99) < maxPercentForApple)
                m = 0;
            Present p1 = createPresentFromId(R.drawable.object_fruit_1 + m + style);
            m = random.nextInt(7) + 1;
            if (random.nextInt(99) < maxPercentForApple)
                m = 0;
            Present p2 = createPresentFromId(R.drawable.object_fruit_1 + m + style);
            m = random.nextInt(7) + 1;
            boolean havePresent = false;
            // A matched non-apple pair gets an apple third at the current odds, or else a fruit_2
            // to fruit_8 from m, which completes the triple 1 time in 7.
            if (p1.getId() == p2.getId()) {
                // two apples already: the third one is never an apple
                if (!isApple(p1) && random.nextInt(99) < maxPercentForApple)
                    havePresent = true;
            } else {
                if (random.nextInt(99) < maxPercentForApple)
                    havePresent = true;
            }
            Present p3;
            if (havePresent)
                p3 = createPresentFromId(R.drawable.object_fruit_1 + style);
            else
                p3 = createPresentFromId(R.drawable.object_fruit_1 + m + style);
            result = createArray(p1, p2, p3);
        }
        return result;
    }

    /**
     * Builds the top row in indexes 0 to 2 and the bottom row in 3 to 5 around the given middle
     * row, with a different plan for each paid-line count.
     */
    private ArrayList<Present> createLeft(ArrayList<Present> row2) {
        ArrayList<Present> result = new ArrayList<>();
        Present[] others = new Present[6];
        if (numRows == 5) {
            // Five lines: each top cell differs from the middle cell below it and each bottom cell
            // from both cells above it; rows and diagonals are left to chance.
            for (int i = 0; i < 3; i++) {
                others[i] = createPresentDifId(row2.get(i));
            }
            for (int i = 0; i < 3; i++)
                others[3 + i] = returnLeftIn678(row2.get(i), others[i]);
            Log.i("TEST 5 ROW", "OK");
        } else if (numRows == 4) {
            // Four lines leave the rising diagonal, bottom left, centre, top right, unpaid. For a
            // centre of fruit_1 to fruit_6, 100 draws in 999, or 5 for fruit_7 to fruit_9, put the
            // centre fruit on both its ends, but only when the centre differs from both middle
            // neighbours.
            int rand1 = random.nextInt(999);
            switch (row2.get(1).getId() - style) {
                case R.drawable.object_fruit_1:
                case R.drawable.object_fruit_2:
                case R.drawable.object_fruit_3:
                case R.drawable.object_fruit_4:
                case R.drawable.object_fruit_5:
                case R.drawable.object_fruit_6:
                    if (rand1 < 100) {
                        if (row2.get(1).getId() != row2.get(0).getId() && row2.get(1).getId() != row2.get(2).getId()) {
                            others[3] = others[2] = row2.get(1);
                            break;
                        }
                    }
                    // Otherwise the diagonal is broken: returnLeftInARow never repeats its first
                    // argument when both arguments match, and the loop keeps top right off the
                    // middle-right fruit.
                    others[3] = createPresentDifId(row2.get(0));
                    do {
                        others[2] = returnLeftInARow(others[3], row2.get(1));
                    }
                    while (others[2].getId() == row2.get(2).getId());
                    break;
                case R.drawable.object_fruit_7:
                case R.drawable.object_fruit_8:
                case R.drawable.object_fruit_9:
                    if (rand1 < 5) {
                        if (row2.get(1).getId() != row2.get(0).getId() && row2.get(1).getId() != row2.get(2).getId()) {
                            others[3] = others[2] = row2.get(1);
                            break;
                        }
                    }
                    others[3] = createPresentDifId(row2.get(0));
                    do {
                        others[2] = returnLeftInARow(others[3], row2.get(1));
                    }
                    while (others[2].getId() == row2.get(2).getId());
                    break;
            }
            // Top left differs from both cells below it and bottom right from both above it.
            others[0] = returnLeftIn678(row2.get(0), others[3]);
            others[5] = returnLeftIn678(row2.get(2), others[2]);
            // Top middle must differ from the centre; passing top left and top right to
            // returnLeftInARow keeps the top row from three alike.
            do {
                others[1] = returnLeftInARow(others[0], others[2]);
            } while (others[1].getId() == row2.get(1).getId());
            // Bottom middle already differs from both cells above it and is redrawn only when it
            // would complete a bottom row of three alike.
            do {
                others[4] = returnLeftIn678(others[1], row2.get(1));
            } while (others[4].getId() == others[3].getId() && others[4].getId() == others[5].getId());
        } else if (numRows == 3) {
            // Three lines leave both diagonals unpaid. rand2 may put the centre fruit on the
            // rising diagonal, else rand1 on the falling one, at 100 in 999 for fruit_1 to fruit_6
            // and 5 in 999 for fruit_7 to fruit_9, each only when the centre differs from both
            // middle neighbours; the remaining corners then differ from both other cells of their
            // column.
            int rand1 = random.nextInt(999);
            int rand2 = random.nextInt(999);
            Log.i("NUM 3", String.valueOf(rand1) + " "+String.valueOf(rand2));
            switch (row2.get(1).getId() - style) {
                case R.drawable.object_fruit_1:
                case R.drawable.object_fruit_2:
                case R.drawable.object_fruit_3:
                case R.drawable.object_fruit_4:
                case R.drawable.object_fruit_5:
                case R.drawable.object_fruit_6:
                    if (rand2 < 100) {
                        if (row2.get(1).getId() != row2.get(0).getId() && row2.get(1).getId() != row2.get(2).getId()) {
                            others[2] = others[3] = row2.get(1);
                            others[0] = returnLeftIn678(others[3], row2.get(0));
                            others[5] = returnLeftIn678(others[2], row2.get(2));
                            break;
                        }
                    }
                    if (rand1 < 100) {
                        if (row2.get(1).getId() != row2.get(0).getId() && row2.get(1).getId() != row2.get(2).getId()) {
                            others[5] = others[0] = row2.get(1);
                            others[3] = returnLeftIn678(others[0], row2.get(0));
                            others[2] = returnLeftIn678(others[5], row2.get(2));
                            break;
                        }
                    }
                    // No diagonal chosen: bottom right is kept from finishing the falling diagonal
                    // and from matching middle right, bottom left differs from its column, and top
                    // right is redrawn only when it would finish the rising diagonal.
                    others[0] = createPresentDifId(row2.get(0));
                    do {
                        others[5] = returnLeftInARow(others[0], row2.get(1));
                    } while (others[5].getId() == row2.get(2).getId());
                    others[3] = returnLeftIn678(others[0], row2.get(0));
                    do {
                        others[2] = returnLeftIn678(others[5], row2.get(2));
                    } while ((others[2].getId() == row2.get(1).getId()) && (others[2].getId() == others[3].getId()));
                    break;
                case R.drawable.object_fruit_7:
                case R.drawable.object_fruit_8:
                case R.drawable.object_fruit_9:
                    if (rand2 < 5) {
                        if (row2.get(1).getId() != row2.get(0).getId() && row2.get(1).getId() != row2.get(2).getId()) {
                            others[3] = others[2] = row2.get(1);
                            others[0] = returnLeftIn678(others[3], row2.get(0));
                            others[5] = returnLeftIn678(others[2], row2.get(2));
                            break;
                        }
                    }
                    if (rand1 < 5) {
                        if (row2.get(1).getId() != row2.get(0).getId() && row2.get(1).getId() != row2.get(2).getId()) {
                            others[5] = others[0] = row2.get(1);
                            others[3] = returnLeftIn678(others[0], row2.get(0));
                            others[2] = returnLeftIn678(others[5], row2.get(2));
                            break;
                        }
                    }
                    others[0] = createPresentDifId(row2.get(0));
                    do {
                        others[5] = returnLeftInARow(others[0], row2.get(1));
                    } while (others[5].getId() == row2.get(2).getId());
                    others[3] = returnLeftIn678(others[0], row2.get(0));
                    do {
                        others[2] = returnLeftIn678(others[5], row2.get(2));
                    } while ((others[2].getId() == row2.get(1).getId()) && (others[2].getId() == others[3].getId()));
                    break;
            }
            // Middle column in every case: the top cell differs from the centre and the bottom one
            // from both above it; top and bottom rows are left to chance.
            others[1] = createPresentDifId(row2.get(1));
            others[4] = returnLeftIn678(others[1], row2.get(1));
        } else if (numRows == 2) {
            int rand1 = random.nextInt(999);
            boolean isEqualPresentRow3 = false;
            // At 5 in 999, if the middle row has a pair and lacks fruit_7 or fruit_8, the whole
            // bottom row becomes one fruit_7 or fruit_8 that differs from each middle cell. The
            // bottom line is not scored with two lines.
            if (rand1 < 5) {
                if ((row2.get(0).getId() == row2.get(1).getId()) || (row2.get(1).getId() == row2.get(2).getId() | row2.get(0).getId() == row2.get(2).getId())) {
                    isEqualPresentRow3 = true;
                }
            }
            if (isEqualPresentRow3 && isLeft(6, 8, row2.get(0), row2.get(1), row2.get(2))) {
                do {
                    Present p = randomPresent(6, 8);
                    others[3] = others[5] = others[4] = p;
                } while ((others[3].getId() == row2.get(0).getId() || others[4].getId() == row2.get(1).getId()) || others[5].getId() == row2.get(2).getId());
            } else {
                // Otherwise, at 100 in 999, the unpaid bottom row becomes one cell from
                // randomPresent(5), apple or fruit_2 to fruit_5, that differs from the middle cell
                // of each column.
                if (rand1 < 100) {
                    do {
                        Present p = randomPresent(5);
                        others[3] = others[4] = others[5] = p;
                    } while ((others[3].getId() == row2.get(0).getId() || others[4].getId() == row2.get(1).getId()) || others[5].getId() == row2.get(2).getId());
                } else {
                    // Else the bottom row can never show three alike: the right cell avoids
                    // repeating a matched left pair and differs from middle right.
                    others[3] = createPresentDifId(row2.get(0));
                    others[4] = createPresentDifId(row2.get(1));
                    do {
                        others[5] = returnLeftInARow(others[3], others[4]);
                    } while (others[5].getId() == row2.get(2).getId());
                }
            }
            // Each top cell differs from both cells below it; the paid top row is not checked
            // across.
            others[0] = returnLeftIn678(others[3], row2.get(0));
            others[1] = returnLeftIn678(others[4], row2.get(1));
            others[2] = returnLeftIn678(others[5], row2.get(2));
        } else {
            // One paid line, or any numRows outside 2 to 5: top and bottom rows are both unpaid.
            // The bottom row is built as with two lines, then a fresh draw shapes the top row.
            int rand1 = random.nextInt(999);
            Log.i("PERCENT 1", String.valueOf(rand1));
            boolean isEqualPresentRow3 = false;
            if (rand1 < 5) {
                if ((row2.get(0).getId() == row2.get(1).getId()) || (row2.get(1).getId() == row2.get(2).getId() | row2.get(0).getId() == row2.get(2).getId()))
                    isEqualPresentRow3 = true;
            }
            if (isEqualPresentRow3 && isLeft(6, 8, row2.get(0), row2.get(1), row2.get(2))) {
                do {
                    Present p = randomPresent(6, 8);
                    others[3] = others[4] = others[5] = p;
                } while ((others[3].getId() == row2.get(0).getId() || others[4].getId() == row2.get(1).getId()) || others[5].getId() == row2.get(2).getId());
            } else {
                if (rand1 < 100) {
                    do {
                        Present p = randomPresent(5);
                        others[3] = others[5] = others[4] = p;
                    } while ((others[3].getId() == row2.get(0).getId() || others[4].getId() == row2.get(1).getId()) || others[5].getId() == row2.get(2).getId());
                } else {
                    others[3] = createPresentDifId(row2.get(0));
                    others[4] = createPresentDifId(row2.get(1));
                    do {
                        others[5] = returnLeftInARow(others[3], others[4]);
                    } while (others[5].getId() == row2.get(2).getId());
                }
            }

            rand1 = random.nextInt(999);
            Log.i("PERCENT 1", String.valueOf(rand1));
            isEqualPresentRow3 = false;
            if (rand1 < 5) {
                if ((row2.get(0).getId() == row2.get(1).getId()) || (row2.get(1).getId() == row2.get(2).getId() | row2.get(0).getId() == row2.get(2).getId()))
                    isEqualPresentRow3 = true;
            }
            // At 5 in 999, with a pair in the middle row, the top row becomes one fruit_7 or
            // fruit_8 that differs from the middle and bottom cell of every column; isLeft over
            // all six cells tells whether such a fruit exists.
            if (isEqualPresentRow3 && isLeft(6, 8, row2.get(0), row2.get(1), row2.get(2), others[3], others[4], others[5])) {
                do {
                    Present p = randomPresent(6, 8);
                    others[0] = others[1] = others[2] = p;
                } while ((others[0].getId() == row2.get(0).getId() || others[0].getId() == others[3].getId()) || (others[1].getId() == row2.get(1).getId() || others[1].getId() == others[4].getId()) || (others[2].getId() == row2.get(2).getId()) || (others[2].getId() == others[5].getId()));
            } else {
                // At up to 100 in 999 the top row instead becomes one apple or fruit_2 to fruit_5
                // used nowhere in the other two rows, again only when isLeft finds one.
                if (rand1 < 100 && isLeft(0, 5, row2.get(0), row2.get(1), row2.get(2), others[3], others[4], others[5])) {
                    do {
                        Present p = randomPresent(5);
                        others[0] = others[1] = others[2] = p;
                        Log.i("LOOP", "SEARCHING");
                    } while ((others[0].getId() == row2.get(0).getId() || others[0].getId() == others[3].getId()) || (others[1].getId() == row2.get(1).getId() || others[1].getId() == others[4].getId()) || (others[2].getId() == row2.get(2).getId()) || (others[2].getId() == others[5].getId()));
                } else {
                    // Otherwise top left and top middle differ from the cells below them, and top
                    // right is redrawn until it matches neither cell below it; returnLeftInARow
                    // keeps it off a matched pair to its left.
                    others[0] = returnLeftIn678(others[3], row2.get(0));
                    others[1] = returnLeftIn678(others[4], row2.get(1));
                    do {
                        others[2] = returnLeftInARow(others[0], others[1]);
                    }
                    while (others[2].getId() == others[5].getId() || others[2].getId() == row2.get(2).getId());
                }
            }
        }
        // Copied in index order, so the caller reads the top row, then the bottom row.
        for (Present a : others) {
            result.add(a);
        }
        return result;
    }

    /**
     * Tells whether some cell at offset from to to - 1 differs from every given cell, so a row of
     * it can be drawn; otherwise the loop that draws one would never end.
     */
    private boolean isLeft(int from, int to, Present... cells) {
        for (int id = R.drawable.object_fruit_1 + from + style; id < R.drawable.object_fruit_1 + to + style; id++) {
            boolean used = false;
            for (Present cell : cells) {
                used |= cell.getId() == id;
            }
            if (!used)
                return true;
        }
        return false;
    }

    /**
     * The apple is fruit_1 of the current set.
     */
    private boolean isApple(Present present) {
        return present.getId() == R.drawable.object_fruit_1 + style;
    }

    /**
     * Draws the cell that closes a line whose two other cells are given. When those match, the
     * result always differs from them: an apple pair gets fruit_2 to fruit_8, any other pair an
     * apple at the current odds or a different fruit_2 to fruit_8. Unmatched inputs put no limit
     * on the result.
     */
    private Present returnLeftInARow(Present present1, Present present2) {
        Present result;
        if (present1.getId() == present2.getId()) {
            if (isApple(present1)) {
                result = randomPresent(1, 8);
            } else {
                if (random.nextInt(99) < maxPercentForApple)
                    result = createPresentFromId(R.drawable.object_fruit_1 + style);
                else {
                    do {
                        result = randomPresent(1, 8);
                    } while (result.getId() == present1.getId());
                }
            }
        } else {
            if (random.nextInt(99) < maxPercentForApple)
                result = createPresentFromId(R.drawable.object_fruit_1 + style);
            else
                result = randomPresent(1, 8);
        }
        return result;
    }

    /**
     * Always returns a cell that differs from both arguments. With an apple among them it loops on
     * createPresentDifId; otherwise an apple, which then matches neither, comes at the current
     * odds, and the loop covers the rest.
     */
    private Present returnLeftIn678(Present present1, Present present2) {
        Present result;
        if (isApple(present1) || isApple(present2)) {
            do {
                result = createPresentDifId(present1);
            }
            while (result.getId() == present2.getId());
            return result;
        } else {
            if (random.nextInt(99) < maxPercentForApple)
                result = createPresentFromId(R.drawable.object_fruit_1 + style);
            else {
                do {
                    result = createPresentDifId(present1);
                } while (result.getId() == present2.getId());
            }
            return result;
        }
    }


    /**
     * Draws a cell whose id differs from p1's: after an apple, any of fruit_2 to fruit_8;
     * otherwise an apple at the current odds, or fruit_2 to fruit_8 redrawn while equal to p1.
     */
    private Present createPresentDifId(Present p1) {
        Present result;
        if (p1.getId() == R.drawable.object_fruit_1 + style)
            return randomPresent(1, 8);
        else
        if (random.nextInt(99) < maxPercentForApple)
            result = createPresentFromId(R.drawable.object_fruit_1 + style);
        else {
            do {
                result = randomPresent(1, 8);
            }
            while (result.getId() == p1.getId());
            return result;
        }
        return result;
    }

    /**
     * Picks uniformly among offsets from to to - 1 past fruit_1 of the current set: (1, 8) gives
     * fruit_2 to fruit_8 and (6, 8) fruit_7 or fruit_8. to must exceed from, or nextInt throws.
     */
    private Present randomPresent(int from, int to) {
        int result = random.nextInt(to - from) + R.drawable.object_fruit_1 + from + style;
        return new Present(result, resize(BitmapFactory.decodeResource(getResources(), result)));
    }

    /**
     * An apple at the current odds, else uniform among offsets 1 to to - 1; with to = 5 the ids
     * run fruit_1 to fruit_5, the range isLeft(0, 5) checks.
     */
    private Present randomPresent(int to) {
        int result;
        if (random.nextInt(99) < maxPercentForApple)
            result = R.drawable.object_fruit_1 + style;
        else {
            result = random.nextInt(to - 1) + R.drawable.object_fruit_1 + 1 + style;
        }
        return new Present(result, resize(BitmapFactory.decodeResource(getResources(), result)));
    }

    /**
     * Each Present made here gets its id's image decoded and scaled to one cell.
     */
    private Present createPresentFromId(int id) {
        return new Present(id, resize(BitmapFactory.decodeResource(getResources(), id)));
    }

    private ArrayList<Present> createArray(Present a, Present b, Present c) {
        ArrayList<Present> presents = new ArrayList<>();
        presents.add(a);
        presents.add(b);
        presents.add(c);
        return presents;
    }

    /**
     * Scales to one cell, 94/472 of the width by 94/320 of the height; at 944 by 640 that is 188
     * by 188, and integer division rounds each side down.
     */
    private Bitmap resize(Bitmap a) {
        return Bitmap.createScaledBitmap(a, widthGame * 94 / 472, heightGame * 94 / 320, true);
    }

    /**
     * One Present per id from fruit_1 to fruit_8 of the current set; count is 9, but the loop
     * stops one short, leaving fruit_9 out.
     */
    private ArrayList<Present> allPresent() {
        ArrayList<Present> pres = new ArrayList<>();
        int first = R.drawable.object_fruit_1 + style;
        int lastId = R.drawable.object_fruit_9 + style;
        int count = lastId - first + 1;
        for (int id = 0; id < count - 1; id++) {
            pres.add(new Present(first + id, resize(BitmapFactory.decodeResource(getResources(), first + id))));
        }
        return pres;
    }

    /**
     * render reads these flags in the order drawC, drawB, drawA, so the most advanced one set
     * decides what is drawn.
     */
    public void setDrawA(boolean drawA) {
        this.drawA = drawA;
    }

    public void setDrawB(boolean drawB) {
        this.drawB = drawB;
    }

    public void setDrawC(boolean drawC) {
        this.drawC = drawC;
    }

    /**
     * Read by createLeft on the next roll and by drawLineAfter when the columns stop; changing it
     * between the two scores lines the roll was not shaped for.
     */
    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public int getNumRows() {
        return numRows;
    }

    /**
     * Recycles the frame, its two strips and the spin strip, which render, update and the idle
     * drawing all use, so nothing may draw after this.
     */
    public void destroy() {
        frame.recycle();
        lineBegin.recycle();
        lineEnd.recycle();
        table.recycle();
        Log.i("DESTROY", "fgdfdsfsdhjfbsdfsd fsdhjf");
    }
}

/*
 * Shows a draggable floating icon in its own WindowManager window. After a drag the icon snaps to
 * the nearer side edge, and after a delay it tucks half off-screen, dimmed and tilted, until the
 * next touch brings it back. initFloat must run first, because it creates mFloatLayoutParams,
 * which touch handling, positioning and hiding all read and write in place. Hide tasks run on a
 * Timer thread and post their work to the main thread through MainHandler, as every window update
 * does. The queue of pending hide tasks is static, so all instances share it.
 */
package app.floatmenu;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import app.nativebridge2.MainHandler;
import app.nativebridge2.NativeLogger;
import app.popup.PopupDialog;
import app.sdk.core.AppContextHolder;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FloatWindowView extends RelativeLayout {
    public WindowManager.LayoutParams mFloatLayoutParams;
    public WindowManager mWindowManager;
    /**
     * Horizontal placement code read by getFloatPosition: -1 means the left edge, 1 the right edge
     * and any other positive value an absolute x in pixels; 0 and other negatives leave x at 0.
     */
    private int mFloatDirectionX = -1;
    /**
     * Vertical placement code: -1 means near the bottom, 1 near the top, 0 the middle and any
     * other positive value an absolute y; other negatives fall back to 10% of the screen height.
     */
    private int mFloatDirectionY = 1;
    /**
     * Raw screen position of ACTION_DOWN, used to measure how far the finger has moved against
     * mTouchSlop.
     */
    private int mStartX, mStartY;
    /**
     * Set once a gesture passes the slop and cleared on ACTION_UP; it gates both layoutUpDate and
     * the snap animation.
     */
    private boolean isDrag = false;
    /**
     * Pixels; a move of at most 5 on both axes still counts as a tap.
     */
    private int mTouchSlop = 5;
    /**
     * Refreshed on every layout pass and zero before the first one, so positions computed earlier
     * treat the window as zero-sized.
     */
    public int mWidth, mHeight;
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * Last raw touch x, or -1 before any touch; isRightFloat prefers it to the window position.
     */
    private float xInScreen = -1;
    /**
     * Finger offset inside the view at ACTION_DOWN, subtracted while dragging so the grabbed point
     * stays under the finger.
     */
    public float yInView;
    private float xInView;
    /**
     * True once a snap animation has produced a frame and false after any touch; the ACTION_UP
     * hide task only hides while it is true.
     */
    private boolean isWelt = true;
    private ImageView mFloatIcon;
    private int mWeltMoveDistance = 0;
    /**
     * True while the icon is tucked by hiddenFloat; popFloat and ACTION_MOVE clear it.
     */
    private boolean mHidden = false;
    private int mStatusBarHeight;
    /**
     * Each instance owns one Timer, whose background thread runs the scheduled hide tasks.
     */
    private Timer mTimer = new Timer();
    /**
     * True during a drag past the slop, which makes hiddenFloat do nothing.
     */
    private boolean isMove = false;

    private static final String TAG = XorDecoder.decode(new byte[]{}, 0x91);
    private static final String KEY_FLOAT_DIRECTION = XorDecoder.decode(new byte[]{}, 0x22);

    private static final int FLOAT_ICON_MARGIN = 15;
    private static final int DEFAULT_FLOAT_SIZE = 150;
    /**
     * Holds every scheduled hide task, including ones that have already run, until the next touch
     * down clears it.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();

    /**
     * Cancels each queued task so that no pending hide fires after a new touch; cancelling a task
     * that has already run has no effect.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        for (TimerTask task: mHiddenTaskQeque) {
            if (task != null) {
                task.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }


    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Caches screen and status-bar sizes, finds the WindowManager and adds the icon as the only
     * child.
     */
    public FloatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStatusBarHeight = getStatusBarHeight();
        // getStatusBarHeight returns 0 when the dimension is missing, so 100 px is used in its
        // place.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> size = DeviceInfo.getPhysicalScreenSize(context);
        mScreenWidth = size.first;
        mScreenHeight = size.second;
        // In landscape with a fullscreen top activity, the status-bar height is added to the
        // width; for example, 1920 plus 80 gives 2000.
        if (isHiddenStatusBar(AppContextHolder.getInstance().getTopActivity())
        && isLandscape()) {
            mScreenWidth += mStatusBarHeight;
        }
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0xe9), XorDecoder.decode(new byte[]{}, 0xb8) + mScreenWidth + XorDecoder.decode(new byte[]{}, 0xf0) + mScreenHeight + StringDecryptor.decryptString(new byte[]{}, 0xee) + mStatusBarHeight);
        mWindowManager = (WindowManager) getContext()
                .getSystemService(XorDecoder.decode(new byte[]{}, 0xec));
        setClickable(true);
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(getContext(), XorDecoder.decode(new byte[]{}, 0x8b)));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 15 px margin on every side makes the window 30 px wider and taller than the icon.
        lp.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, lp);
    }

    /**
     * Turns the direction codes into a window position. The codes 1 and -1 are tested before the
     * general positive case, so 1 means an edge rather than 1 pixel. With a portrait height of
     * 2000, a code of -1 gives y 1800, 1 gives 200 and 0 gives 1000; with a landscape height of
     * 1000, a code of -1 gives 800 instead.
     */
    public Pair<Integer, Integer> getFloatPosition() {
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x52), XorDecoder.decode(new byte[]{}, 0xf8) + mFloatDirectionX + XorDecoder.decode(new byte[]{}, 0x7e) + mFloatDirectionY);
        int x = 0;
        if (mFloatDirectionX == -1) {
            x = 0;
        } else if (mFloatDirectionX == 1) {
            x = mScreenWidth - mWidth;
        } else if (mFloatDirectionX > 0) {
            x = mFloatDirectionX;
        }
        int y;
        if (mFloatDirectionY == -1) {
            y = (int) (mScreenHeight * 0.9);
            if (isLandscape()) {
                y = (int) (mScreenHeight * 0.8);
            }
        } else if (mFloatDirectionY == 1) {
            y = (int) (mScreenHeight * 0.1);
            if (isLandscape()) {
                // In landscape the top position is pushed down by the status-bar height.
                y += mStatusBarHeight;
            }
        } else if (mFloatDirectionY == 0) {
            y = (int) (mScreenHeight * 0.5);
        } else if (mFloatDirectionY > 0) {
            y = mFloatDirectionY;
        } else {
            y = (int) (mScreenHeight * 0.1);
        }
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x37), XorDecoder.decode(new byte[]{}, 0xe1) + x + StringDecryptor.decryptString(new byte[]{}, 0xb2) + y);
        return new Pair<>(x, y);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // These sizes feed the clamping, snapping and hiding arithmetic.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    private boolean isLandscape() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the SYSTEM_UI_FLAG_FULLSCREEN bit is checked, and a null activity counts as not
     * fullscreen.
     */
    private boolean isHiddenStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        return ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Drives the whole touch cycle before passing the event on through super, so children and
     * click handling still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                isMove = false;
                isWelt = false;
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();
                yInView = event.getY();
                xInView = event.getX();
                xInScreen = event.getRawX();
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x91), StringDecryptor.decryptString(new byte[]{}, 0xd0) + event.getRawX() + XorDecoder.decode(new byte[]{}, 0xec) + event.getRawY() + StringDecryptor.decryptString(new byte[]{}, 0x2b) + event.getX() + XorDecoder.decode(new byte[]{}, 0xf0) + event.getY());
                // Pending hides are cancelled before the icon is restored, so a timer that is
                // already due cannot tuck it again straight after.
                clearHiddenQeque();
                // If the icon was tucked, it is put back on its edge with full alpha and no tilt.
                restFloatStatus();
            } break;
            case MotionEvent.ACTION_MOVE: {
                isWelt = false;
                int moveX = (int) event.getRawX() - mStartX;
                int moveY = (int) event.getRawY() - mStartY;
                // This local variable shadows the field. For example, moveX 4 and moveY 6 make a
                // drag, because 6 is greater than 5.
                boolean isMove = !(Math.abs(moveX) <= mTouchSlop && Math.abs(moveY) <= mTouchSlop);
                if (isMove) {
                    isDrag = true;
                    this.isMove = true;
                    // Starting a drag closes the popup menu.
                    FloatMenuHelper.dismissPopWindow();
                }
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0x41), StringDecryptor.decryptString(new byte[]{}, 0xbb) + isDrag + StringDecryptor.decryptString(new byte[]{}, 0x11) + event.getRawX() + XorDecoder.decode(new byte[]{}, 0xa6) + event.getRawY() + StringDecryptor.decryptString(new byte[]{}, 0xe2) + event.getX() + XorDecoder.decode(new byte[]{}, 0x3b) + event.getY());
                // layoutUpDate changes the params only during a drag, but the update is posted on
                // every move.
                layoutUpDate(event);
                updateViewLayout(mFloatLayoutParams);
                xInScreen = event.getRawX();
                mHidden = false;
            } break;
            case MotionEvent.ACTION_UP: {
                this.isMove = false;
                xInScreen = event.getRawX();
                // Only a real drag snaps to an edge; a tap leaves the position alone.
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x54), XorDecoder.decode(new byte[]{}, 0x1f) + event.getRawX() + XorDecoder.decode(new byte[]{}, 0x39) + event.getRawY() + StringDecryptor.decryptString(new byte[]{}, 0x7d) + event.getX() + XorDecoder.decode(new byte[]{}, 0xc7) + event.getY());

                // A hide is scheduled 5000 ms after every release. It acts only if a snap
                // animation has set isWelt since the touch; a plain tap leaves isWelt false.
                TimerTask hiddenTask = genHiddenTask1();
                mHiddenTaskQeque.add(hiddenTask);
                mTimer.schedule(hiddenTask, 5000);
            } break;
        }
        return super.dispatchTouchEvent(event);
    }

    // Moves the window with the finger, kept inside the screen bounds
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        // Window origin is the raw finger position minus the grab offset inside the view.
        int xInScreen = (int) (event.getRawX() - xInView);
        int yInScreen = (int) (event.getRawY() - yInView);
        int topMin;
        // Example: height 2000, window 180 and popup menu 300 give a bottom limit of 2000 - 180 -
        // 100 = 1720 (integer division).
        int bottomLimit = mScreenHeight - mHeight - FloatMenuHelper.getPopMenuHeight() / 3;
        int leftMax = mScreenWidth - mWidth;
        if (isLandscape()) {
            topMin = mStatusBarHeight;
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0x97), StringDecryptor.decryptString(new byte[]{}, 0xe6) + yInScreen + XorDecoder.decode(new byte[]{}, 0xdc) + xInScreen + XorDecoder.decode(new byte[]{}, 0x73) + topMin + XorDecoder.decode(new byte[]{}, 0xd5) + bottomLimit);
        } else {
            // In portrait, a quarter of the popup menu height is reserved below the status bar;
            // with a status bar of 80 and a menu of 300 this gives 155.
            topMin = mStatusBarHeight + FloatMenuHelper.getPopMenuHeight() / 4;
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x13), XorDecoder.decode(new byte[]{}, 0x12) + yInScreen + StringDecryptor.decryptString(new byte[]{}, 0x4b) + xInScreen + StringDecryptor.decryptString(new byte[]{}, 0x9d) + topMin + XorDecoder.decode(new byte[]{}, 0x20) + bottomLimit);
        }
        // Clamps x to [0, leftMax] and y to [topMin, bottomLimit]; if bottomLimit is below topMin,
        // the y comparison on topMin is made first and wins.
        xInScreen = xInScreen < 0 ? 0 : xInScreen > leftMax ? leftMax : xInScreen;
        yInScreen = yInScreen <= topMin ? topMin : yInScreen >= bottomLimit ? bottomLimit : yInScreen;
        mFloatLayoutParams.x = xInScreen;
        mFloatLayoutParams.y = yInScreen;
    }

    // Snaps the window to the nearest side edge
    private void startAnim() {
        ValueAnimator anim;
        // The left half snaps to x 0. Otherwise, with width 1080 and window 180, x 600 animates to
        // 900 over 200 ms, or to 900 minus the status-bar height in landscape.
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            mWeltMoveDistance = 0;
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0xee), XorDecoder.decode(new byte[]{}, 0x05) + mWeltMoveDistance);
            anim = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        } else {
            if (isLandscape()) {
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            } else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0x16), XorDecoder.decode(new byte[]{}, 0xb4) + mWeltMoveDistance);
            anim = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }
        anim.setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame marks the window as docked, which later lets the ACTION_UP hide task
                // run.
                isWelt = true;
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        anim.start();
    }

    /**
     * Adds the window at its computed position, then hides it until firstShowFloat.
     * FLAG_NOT_TOUCH_MODAL passes outside touches to the windows behind, FLAG_NOT_FOCUSABLE keeps
     * key focus away, and FLAG_LAYOUT_NO_LIMITS lets x go beyond the screen, which the negative x
     * set by hiddenFloat relies on.
     */
    public void initFloat(int initWidth, int initHeight) {
        mFloatLayoutParams = new WindowManager.LayoutParams(initWidth,
                initHeight,
                WindowManager.LayoutParams.FIRST_SUB_WINDOW,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);

        // START|TOP gravity makes x and y offsets from the top-left corner.
        mFloatLayoutParams.gravity = (Gravity.START | Gravity.TOP);
        // At this point mWidth is usually still 0, so a right-edge code puts x at mScreenWidth;
        // firstShowFloat recomputes the position.
        Pair<Integer, Integer> position = getFloatPosition();
        mFloatLayoutParams.x = position.first;
        mFloatLayoutParams.y = position.second;
        mWindowManager.addView(this, mFloatLayoutParams);
        // Posting queues the hide as a later message on the view's handler, leaving the window
        // added but invisible.
        post(new Runnable() {
            @Override
            public void run() {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x93), StringDecryptor.decryptString(new byte[]{}, 0x05));
                setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Shows the window, swaps the icon image and reapplies getFloatPosition now that layout may
     * have set mWidth.
     */
    public void firstShowFloat() {
        setVisibility(VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(getContext(), XorDecoder.decode(new byte[]{}, 0x74)));
        Pair<Integer, Integer> position = getFloatPosition();
        mFloatLayoutParams.x = position.first;
        mFloatLayoutParams.y = position.second;
        updateViewLayout(mFloatLayoutParams);
    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    /**
     * Posts the update to the main thread. The shared params object is passed rather than a copy,
     * so the values applied are whatever it holds when the runnable runs.
     */
    private void updateViewLayout(final WindowManager.LayoutParams layoutParams) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatWindowView.this, layoutParams);
            }
        });
    }

    /**
     * Builds the post-release hide. The Timer thread checks isWelt and mHidden, and hiddenFloat
     * then checks isMove and mHidden again on the main thread.
     */
    private TimerTask genHiddenTask1() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0xbe), XorDecoder.decode(new byte[]{}, 0x50));
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0xdb), XorDecoder.decode(new byte[]{}, 0xf1) + isWelt + StringDecryptor.decryptString(new byte[]{}, 0x48) + isRightFloat() + XorDecoder.decode(new byte[]{}, 0xcb) + mHidden);
                if (isWelt && !mHidden) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hiddenFloat();
                        }
                    });
                }
            }
        };
        return task;
    }

    /**
     * Schedules a hide after the given number of milliseconds with no isWelt check; it is queued
     * so the next touch down cancels it.
     */
    public void hiddenFloat2(long time) {
        TimerTask task = genHiddenTask2();
        mHiddenTaskQeque.add(task);
        mTimer.schedule(task, time);
    }

    private TimerTask genHiddenTask2() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0x72), XorDecoder.decode(new byte[]{}, 0x6d));
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
        return task;
    }

    public boolean isHidden() {
        return mHidden;
    }

    // Uses the last touch position if there was one, else the window position
    public boolean isRightFloat() {
        // -1 is the value meaning that no touch has happened yet.
        if (xInScreen != -1) {
            return xInScreen > mScreenWidth / 2;
        }
        return mFloatLayoutParams.x > mScreenWidth / 2;
    }

    /**
     * Undoes the dimming and tilt applied by hiddenFloat, then moves the window back to its edge.
     */
    private void restFloatStatus() {
        mFloatIcon.setAlpha(1.0f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
        mFloatIcon.setRotation(0);
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0x6f), StringDecryptor.decryptString(new byte[]{}, 0xcf) + mHidden + StringDecryptor.decryptString(new byte[]{}, 0xeb) + isRightFloat());
        popFloat();
    }

    /**
     * On the right side, a hidden icon or one left of mScreenWidth - mWidth is set to that x, and
     * in landscape the status-bar height is then subtracted in every case. On the left side, a
     * hidden icon or any positive x goes to 0.
     */
    private void popFloat() {
        if (isRightFloat()) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else if (mFloatLayoutParams.x < mScreenWidth - mWidth){
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            }
            if (isLandscape()) {
                mFloatLayoutParams.x -= mStatusBarHeight;
            }
        } else {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else if (mFloatLayoutParams.x > 0) {
                mFloatLayoutParams.x = 0;
            }
        }
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0x00), StringDecryptor.decryptString(new byte[]{}, 0x8b) + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);
    }

    // Tucks the icon half behind the screen edge, dimmed and tilted
    private void hiddenFloat() {
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x61), StringDecryptor.decryptString(new byte[]{}, 0x3b) + isMove + XorDecoder.decode(new byte[]{}, 0x42) + mHidden);
        if (!isMove && !mHidden) {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x9f), XorDecoder.decode(new byte[]{}, 0x38) + mWidth + XorDecoder.decode(new byte[]{}, 0x84) + (mWidth / 2));
            FloatMenuHelper.dismissPopWindow();
            mFloatIcon.setAlpha(0.8f);
            mHidden = true;
            if (isRightFloat()) {
                mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
                mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
                mFloatIcon.setRotation(-45);
                if (isLandscape()) {
                    // With width 1080 and window 180, x becomes 990, leaving half the window
                    // beyond the right edge; in landscape the status-bar height is also
                    // subtracted.
                    mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;
                } else {
                    mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
                }
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 0xba), XorDecoder.decode(new byte[]{}, 0xea) + mFloatLayoutParams.x + StringDecryptor.decryptString(new byte[]{}, 0x92) + mFloatLayoutParams.y);
                updateViewLayout(mFloatLayoutParams);
            } else {
                mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
                mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
                mFloatIcon.setRotation(45);
                // A negative x of half the window width pushes that half past the left edge; for a
                // window of 180, x is -90.
                mFloatLayoutParams.x = - (mWidth / 2);
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x04), XorDecoder.decode(new byte[]{}, 0x56) + mFloatLayoutParams.x + StringDecryptor.decryptString(new byte[]{}, 0xb1) + mFloatLayoutParams.y);
                updateViewLayout(mFloatLayoutParams);
            }
        }
    }

    /**
     * Reads a stored "x<sep>y" string into the two direction codes, which the next
     * getFloatPosition call uses. An empty value or one without the separator is ignored.
     */
    public void loadFloatInitPosition() {
        String position = PopupDialog.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 0x41));
        if (TextUtils.isEmpty(position)) {
            return;
        }
        if (!position.contains(StringDecryptor.decryptString(new byte[]{}, 0x47))) {
            return;
        }
        String[] parts = position.split(XorDecoder.decode(new byte[]{}, 0x27));
        // With more than two parts the value is skipped. With one part, reading parts[1] throws
        // and the catch leaves both codes unchanged.
        if (parts != null && parts.length <= 2) {
            try {
                Integer floatX = Integer.valueOf(parts[0]);
                Integer floatY = Integer.valueOf(parts[1]);
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 0x51), StringDecryptor.decryptString(new byte[]{}, 0xf7) + floatX + XorDecoder.decode(new byte[]{}, 0x57) + floatY);
                // Both codes are assigned only after both parse, so a bad y also keeps the old x.
                mFloatDirectionX = floatX;
                mFloatDirectionY = floatY;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks up the status-bar dimension by resource name and returns 0 when the identifier is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 0x52), StringDecryptor.decryptString(new byte[]{}, 0x02), XorDecoder.decode(new byte[]{}, 0xe7));
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}

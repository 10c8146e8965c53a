/*
 * Shows a draggable floating ball as a WindowManager panel that snaps to the nearest screen edge
 * and later slides half off that edge. initFloat must run first, since it builds the shared
 * mFloatLayoutParams that the placement and hiding methods and dispatchTouchEvent all change.
 * loadFloatInitPosition sets the direction codes that getFloatPosition turns into a start point. A
 * touch-down cancels pending hide tasks and pulls the ball back, a drag moves it within clamped
 * bounds, and a release animates it to an edge and schedules a delayed hide. All window updates
 * are posted through HandlerUtil.
 */
package app.sdk.util;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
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

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.secure.store.HandlerUtil;
import app.secure.store.LogBridge;
import app.settings.dialog.PopupController;
import app.sdk.bridge.SdkCore;

public class FloatWindowView extends RelativeLayout {
    private static final int DEFAULT_FLOAT_SIZE = 150;
    private static final int FLOAT_ICON_MARGIN = 15;
    private static final String TAG = StringDecoder.decode(new byte[] {}, 11);
    private static final String KEY_FLOAT_DIRECTION = StringDecoder.decode(new byte[] {}, 61);
    /**
     * Falls back to 100 when the resource lookup gives 0; also used as a landscape offset from the
     * right edge and as the top bound for dragging.
     */
    private int mStatusBarHeight;
    /**
     * Physical width, widened by the status bar height when the top activity is fullscreen in
     * landscape.
     */
    public int mScreenWidth;
    /**
     * 屏幕高度
     */
    public int mScreenHeight;
    /**
     * 要绘制的浮球图标
     */
    private ImageView mFloatIcon;

    /**
     * Copied from getWidth()/getHeight() in onLayout, so both stay 0 until the first layout pass.
     */
    public int mWidth;
    public int mHeight;
    /**
     * Position codes read by getFloatPosition: -1 and 1 pick the left or right edge (top or bottom
     * for Y), Y 0 picks the middle, and values above 1 are taken as literal pixel coordinates.
     */
    private int mFloatDirectionX = -1;
    private int mFloatDirectionY = 1;
    /**
     * Finger offset inside the view at touch-down, subtracted from raw coordinates so the ball
     * does not jump under the finger while dragged.
     */
    public float yInView;
    private float xInView;
    private boolean isDrag = false;
    /**
     * Pixels the finger must move in either axis before a gesture counts as a drag rather than a
     * click.
     */
    private int mTouchSlop = 5;
    public WindowManager mWindowManager;
    public WindowManager.LayoutParams mFloatLayoutParams;
    /**
     * 手指触摸到浮球上面记录的坐标
     */
    private int mStartX;
    private int mStartY;
    /**
     * -1 until the first touch; after that it holds the last raw X of the finger, which
     * isRightFloat prefers over the layout X.
     */
    private float xInScreen = -1;
    // 是否靠边了
    private boolean isWelt = true;
    // 靠边时浮容回弹的距离
    private int mWeltMoveDistance = 0;
    private boolean mHidden = false;
    private boolean isMove = false;
    /**
     * Each instance has its own Timer thread, while the task queue below is static and shared by
     * every instance.
     */
    private Timer mTimer = new Timer();
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque =
            new ConcurrentLinkedQueue<TimerTask>();

    /**
     * Cancels every queued hide task, including ones that already ran, because tasks leave the
     * queue only here.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        for (TimerTask timerTask : mHiddenTaskQeque) {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }

    /**
     * Hide task scheduled after a release: it hides only if the ball has snapped to an edge
     * (isWelt) and is not yet hidden. A plain tap sets isWelt to false at touch-down and starts no
     * snap animation, so this task then does nothing.
     */
    private TimerTask genHiddenTask1() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                LogBridge.log(StringDecoder2.decode(new byte[] {}, 181),
                        StringDecoder.decode(new byte[] {}, 115));
                LogBridge.log(StringDecoder2.decode(new byte[] {}, 33),
                        StringDecoder.decode(new byte[] {}, 125)
                                + isWelt + StringDecoder.decode(new byte[] {}, 93)
                                + isRightFloat() + StringDecoder2.decode(new byte[] {}, 121) + mHidden);
                // This check runs on the Timer thread; the view work itself is posted through
                // HandlerUtil.
                if (!isWelt || mHidden) {
                    return;
                }
                HandlerUtil.post(new Runnable() {

                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
        return task;
    }

    /**
     * 创建关闭浮球的任务2（由外部设定）
     */
    private TimerTask genHiddenTask2() {
        // Unlike the release task, this one skips the isWelt check, so only hiddenFloat's own
        // guards can stop it.
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                LogBridge.log(StringDecoder2.decode(new byte[] {}, 51), StringDecoder.decode(new byte[] {}, 237));
                HandlerUtil.post(new Runnable() {

                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
        return task;
    }

    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The icon is sized by its drawable (wrap content) with a 15 px margin on each side, so the
     * view is 30 px wider and taller than the image.
     */
    public FloatWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mStatusBarHeight = getStatusBarHeight();
        if (mStatusBarHeight <= 0) {
            // 未获取成功默认设为100
            mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> screen = AppInfoUtils.getPhysicalScreenSize(context);
        mScreenWidth = screen.first;
        mScreenHeight = screen.second;

        // Fullscreen in landscape frees the status bar strip, so the usable width grows by its
        // height; a null top activity counts as not fullscreen.
        if (isHiddenStatusBar(SdkCore.getInstance6().getTopActivity()) && isLandscape()) {
            mScreenWidth += mStatusBarHeight;
        }
        LogBridge.log(StringDecoder2.decode(new byte[] {}, 21),
                StringDecoder.decode(new byte[] {}, 1) + mScreenWidth
                        + StringDecoder.decode(new byte[] {}, 25)
                        + mScreenHeight + StringDecoder.decode(new byte[] {}, 58) + mStatusBarHeight);

        // The cast service is used for all addView and updateViewLayout calls on this view.
        mWindowManager =
                (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[] {}, 221));
        setClickable(true);
        // 添加浮球
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(
                ResourceUtils.getDrawableId(SdkCore.getInstance6().getContext(),
                        StringDecoder.decode(new byte[] {}, 125)));
        LayoutParams lpIcon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpIcon.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN,
                FLOAT_ICON_MARGIN);
        addView(mFloatIcon, lpIcon);
    }

    /**
     * 获取状态栏高度，获取失败时返回0
     */
    private int getStatusBarHeight() {
        // Returns 0 when the identifier lookup fails, which the constructor replaces with 100.
        int resourceId = getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 65),
                StringDecoder.decode(new byte[] {}, 150),
                StringDecoder2.decode(new byte[] {}, 159));
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 第一次显示浮球
     */
    public void firstShowFloat() {
        setVisibility(VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(
                ResourceUtils.getDrawableId(SdkCore.getInstance6().getContext(),
                        StringDecoder.decode(new byte[] {}, 187)));
        Pair<Integer, Integer> pair = getFloatPosition();
        mFloatLayoutParams.x = pair.first;
        mFloatLayoutParams.y = pair.second;
        updateViewLayout(mFloatLayoutParams);
    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    /**
     * 获取需要显示的浮球的坐标
     */
    public Pair<Integer, Integer> getFloatPosition() {
        LogBridge.log(StringDecoder2.decode(new byte[] {}, 171),
                StringDecoder2.decode(new byte[] {}, 85)
                        + mFloatDirectionX + StringDecoder.decode(new byte[] {}, 42) + mFloatDirectionY);
        // X codes 0 and below -1 both fall through to 0, the same as -1.
        int x =
                (int) (mFloatDirectionX == -1 ? 0
                        : (mFloatDirectionX == 1 ? (mScreenWidth - mWidth)
                                : (mFloatDirectionX > 0 ? mFloatDirectionX : 0)));
        // A Y below -1 falls back to 10% of the height; code 1 adds the status bar height in
        // landscape only.
        int y =
                (int) (mFloatDirectionY == 1 ? (mScreenHeight * 0.1)
                        + (isLandscape() ? mStatusBarHeight : 0)
                        : (mFloatDirectionY == -1 ? (isLandscape() ? (mScreenHeight * 0.8)
                                : mScreenHeight * 0.9)
                                : (mFloatDirectionY == 0 ? mScreenHeight * 0.5
                                        : (mFloatDirectionY > 0 ? mFloatDirectionY
                                                : mScreenHeight * 0.1))));
        LogBridge.log(
                StringDecoder.decode(new byte[] {}, 189),
                StringDecoder2.decode(new byte[] {}, 17) + x
                        + StringDecoder.decode(new byte[] {}, 194)
                        + y);
        return new Pair<Integer, Integer>(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Cancels pending hide tasks and restores the icon so a touch on a half-hidden ball
            // brings it fully back onto the screen.
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isWelt = false;
                // 记录触摸初始位置
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();
                yInView = event.getY();
                xInView = event.getX();
                xInScreen = event.getRawX();
                LogBridge.log(StringDecoder2.decode(new byte[] {}, 88),
                        StringDecoder.decode(new byte[] {}, 146) + event.getRawX()
                                + StringDecoder.decode(new byte[] {}, 115)
                                + event.getRawY()
                                + StringDecoder.decode(new byte[] {}, 147)
                                + event.getX()
                                + StringDecoder.decode(new byte[] {}, 243)
                                + event.getY());

                clearHiddenQeque();
                restFloatStatus();
                break;
            // Once the slop is passed in either axis the gesture stays a drag until release;
            // smaller moves still call layoutUpDate, which then returns without moving anything.
            case MotionEvent.ACTION_MOVE:
                // 记录是拖动行为
                isWelt = false;
                int movedX = (int) event.getRawX() - mStartX;
                int movedY = (int) event.getRawY() - mStartY;
                if (Math.abs(movedX) > mTouchSlop || Math.abs(movedY) > mTouchSlop) {
                    isDrag = true;
                    isMove = true;
                    FloatMenuManager.dismissPopWindow();
                }
                // 移动View
                LogBridge.log(StringDecoder.decode(new byte[] {}, 65), StringDecoder.decode(new byte[] {}, 147)
                                + isDrag
                                + StringDecoder2.decode(new byte[] {}, 205) + event.getRawX()
                                + StringDecoder.decode(new byte[] {}, 9)
                                + event.getRawY()
                                + StringDecoder2.decode(new byte[] {}, 157) + event.getX()
                                + StringDecoder2.decode(new byte[] {}, 78)
                                + event.getY());
                layoutUpDate(event);
                updateViewLayout(mFloatLayoutParams);
                xInScreen = event.getRawX();
                // Dragging always shows the ball again, so the hide tasks may run later.
                mHidden = false;
                break;
            // Only a drag gets the snap animation; every release, even a tap, queues a new hide
            // task 5000 ms later.
            case MotionEvent.ACTION_UP:
                isMove = false;
                xInScreen = event.getRawX();
                // 拖动结束后靠边
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }
                LogBridge.log(
                        StringDecoder2.decode(new byte[] {}, 232),
                        StringDecoder2.decode(new byte[] {}, 178) + event.getRawX()
                                + StringDecoder.decode(new byte[] {}, 161)
                                + event.getRawY()
                                + StringDecoder2.decode(new byte[] {}, 71)
                                + event.getX()
                                + StringDecoder2.decode(new byte[] {}, 240)
                                + event.getY());

                // 手指抬起后，延时执行隐藏浮球的任务
                TimerTask hiddenTask = genHiddenTask1();
                mHiddenTaskQeque.add(hiddenTask);
                mTimer.schedule(hiddenTask, 3000 + 2000);
                break;
        }
        // Returning the superclass result keeps normal click handling for taps.
        return super.dispatchTouchEvent(event);
    }


    /**
     * Runs later through HandlerUtil with the same params object, so any field changes made before
     * it runs are the ones applied.
     */
    private void updateViewLayout(final WindowManager.LayoutParams lp) {
        HandlerUtil.post(new Runnable() {

            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatWindowView.this, lp);
            }
        });
    }

    /**
     * 足够移动才响应触摸事件，不移动时仅当点击事件
     */
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        // Raw finger position minus the in-view offset gives the new top-left corner of the
        // window.
        int X = (int) (event.getRawX() - xInView);
        int Y = (int) (event.getRawY() - yInView);
        // Leaves a third of the popup menu height free at the bottom; in portrait a quarter of it
        // is also kept free below the status bar.
        int marginY = FloatMenuManager.getPopMenuHeight() / 3;
        int max_y = mScreenHeight - mHeight - marginY;
        int max_x = mScreenWidth - mWidth;
        int min_y;
        if (isLandscape()) {
            min_y = mStatusBarHeight;
            LogBridge.log(StringDecoder.decode(new byte[] {}, 87),
                    StringDecoder.decode(new byte[] {}, 224) + Y
                            + StringDecoder.decode(new byte[] {}, 94) + X
                            + StringDecoder2.decode(new byte[] {}, 120) + min_y
                            + StringDecoder.decode(new byte[] {}, 152) + max_y);
        } else {
            min_y = mStatusBarHeight + FloatMenuManager.getPopMenuHeight() / 4;
            LogBridge.log(StringDecoder2.decode(new byte[] {}, 10),
                    StringDecoder2.decode(new byte[] {}, 173) + Y
                            + StringDecoder.decode(new byte[] {}, 149) + X
                            + StringDecoder.decode(new byte[] {}, 229) + min_y
                            + StringDecoder.decode(new byte[] {}, 149) + max_y);
        }
        if (Y <= min_y) {
            Y = min_y;
        } else if (Y >= max_y) {
            Y = max_y;
        }
        if (X < 0) {
            X = 0;
        } else if (X > max_x) {
            X = max_x;
        }
        mFloatLayoutParams.x = X;
        mFloatLayoutParams.y = Y;
    }

    /**
     * 是否横屏
     */
    private boolean isLandscape() {
        int ori = getResources().getConfiguration().orientation;
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Animates X over 200 ms to the nearer edge, judged by the layout X against half the screen
     * width. Example: width 1080, mWidth 150, x 700 goes to 930 in portrait, or 930 minus the
     * status bar height in landscape.
     */
    private void startAnim() {
        ValueAnimator anim = null;
        // 判断悬浮球所在位置，计算靠边时的值
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            mWeltMoveDistance = 0;
            LogBridge.log(StringDecoder.decode(new byte[] {}, 61),
                    StringDecoder2.decode(new byte[] {}, 59)
                            + mWeltMoveDistance);
            anim = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        } else {
            if (isLandscape()) {
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            } else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            LogBridge.log(StringDecoder2.decode(new byte[] {}, 67),
                    StringDecoder.decode(new byte[] {}, 210) + mWeltMoveDistance);
            anim = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }
        anim.setDuration(200L);
        anim.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The first animation frame marks the ball as at the edge, which is what lets the
                // delayed release task hide it.
                if (!isWelt) {
                    isWelt = true;
                }
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        anim.start();
    }

    /**
     * 根据是否靠边隐藏呈现状态<br>
     * 【依赖】布局使用的是正常的居左排布
     */
    private void popFloat() {
        // 快速分辨是否是右浮动
        boolean isRight = isRightFloat();
        if (isRight) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else {
                if (mFloatLayoutParams.x < (mScreenWidth - mWidth)) {
                    mFloatLayoutParams.x = (mScreenWidth - mWidth);
                }
            }
            if (isLandscape()) {
                mFloatLayoutParams.x -= mStatusBarHeight;
            }
        } else {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else {
                if (mFloatLayoutParams.x > 0) {
                    mFloatLayoutParams.x = 0;
                }
            }
        }
        LogBridge.log(StringDecoder2.decode(new byte[] {}, 18), StringDecoder.decode(new byte[] {}, 63)
                + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);
    }

    /**
     * Checks only the fullscreen flag of the decor view; a null activity gives false.
     */
    private boolean isHiddenStatusBar(Activity mContext) {
        if (mContext == null) {
            return false;
        }
        int uiOptions = mContext.getWindow().getDecorView().getSystemUiVisibility();
        return (uiOptions & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    /**
     * Undoes the translucency and tilt that hiddenFloat applied, pivoting on the icon's centre,
     * then repositions through popFloat.
     */
    private void restFloatStatus() {
        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
        mFloatIcon.setRotation(0);
        LogBridge.log(StringDecoder2.decode(new byte[] {}, 119),
                StringDecoder.decode(new byte[] {}, 60) + mHidden
                        + StringDecoder2.decode(new byte[] {}, 22) + isRightFloat());
        popFloat();
    }

    /**
     * 判断是否是右侧浮动
     */
    public boolean isRightFloat() {
        if (xInScreen != -1) { // 由移动造成的变更
            if (xInScreen > mScreenWidth / 2) {
                return true;
            } else {
                return false;
            }
        } else {// 记录的绝对位置
            if (mFloatLayoutParams.x > mScreenWidth / 2) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isHidden() {
        return mHidden;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These sizes feed every edge calculation, so placement math done before the first layout
        // uses 0.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 隐藏浮球
     */
    private void hiddenFloat() {
        LogBridge.log(StringDecoder.decode(new byte[] {}, 80), StringDecoder.decode(new byte[] {}, 135)
                + isMove + StringDecoder2.decode(new byte[] {}, 220)
                + mHidden);
        if (isMove || mHidden) {
            return;
        }
        LogBridge.log(StringDecoder2.decode(new byte[] {}, 168),
                StringDecoder2.decode(new byte[] {}, 48) + mWidth
                        + StringDecoder2.decode(new byte[] {}, 217)
                        + (mWidth / 2));
        FloatMenuManager.dismissPopWindow();
        mFloatIcon.setAlpha(0.8f);
        mHidden = true;
        boolean isRight = isRightFloat();
        if (isRight) {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
            mFloatIcon.setRotation(-45);
            // 右浮动
            if (isLandscape()) {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;
            } else {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
            }
            LogBridge.log(StringDecoder2.decode(new byte[] {}, 42), StringDecoder2.decode(new byte[] {}, 248) + mFloatLayoutParams.x
                    + StringDecoder2.decode(new byte[] {}, 244)
                    + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        } else {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
            mFloatIcon.setRotation(45);
            // 左浮动
            mFloatLayoutParams.x = -(mWidth / 2);
            LogBridge.log(StringDecoder.decode(new byte[] {}, 55), StringDecoder.decode(new byte[] {}, 215) + mFloatLayoutParams.x
                    + StringDecoder.decode(new byte[] {}, 11)
                    + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }
    }

    /**
     * 隐藏浮球（定时器2）
     */
    public void hiddenFloat2(long nextPopDelay) {
        TimerTask tt = genHiddenTask2();
        mHiddenTaskQeque.add(tt);
        mTimer.schedule(tt, nextPopDelay);
    }

    /**
     * 初始化悬浮球，并将自身添加到屏幕上
     */
    public void initFloat(final int floatWidth, final int floatHeight) {
        mFloatLayoutParams = new WindowManager.LayoutParams(floatWidth, // 宽度
                floatHeight, // 高度
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, // 级别：应用面板
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        // 排版不受限制
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.RGBA_8888);
        mFloatLayoutParams.gravity = Gravity.TOP | Gravity.START;
        Pair<Integer, Integer> pair = getFloatPosition();
        mFloatLayoutParams.x = pair.first;
        mFloatLayoutParams.y = pair.second;
        mWindowManager.addView(this, mFloatLayoutParams);
        // Posted to run after the add, so the ball stays invisible until firstShowFloat is called.
        post(new Runnable() {

            @Override
            public void run() {
                LogBridge.log(StringDecoder.decode(new byte[] {}, 138),
                        StringDecoder2.decode(new byte[] {}, 178));
                setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * 读取保存的浮球初始方向
     */
    public void loadFloatInitPosition() {
        PopupController controller = PopupController.getInstance();
        String defaultPosition = controller.getConfigValue(StringDecoder.decode(new byte[] {}, 67));
        if (TextUtils.isEmpty(defaultPosition)) {
            return;
        }
        if (!defaultPosition.contains(StringDecoder2.decode(new byte[] {}, 41))) {
            return;
        }
        String[] positions = defaultPosition.split(StringDecoder.decode(new byte[] {}, 99));
        if (positions == null || positions.length > 2) {
            return;
        }
        try {
            Integer x = Integer.valueOf(positions[0]);
            Integer y = Integer.valueOf(positions[1]);
            LogBridge.log(
                    StringDecoder2.decode(new byte[] {}, 224),
                    StringDecoder.decode(new byte[] {}, 216) + x
                            + StringDecoder2.decode(new byte[] {}, 56) + y);
            mFloatDirectionX = x;
            mFloatDirectionY = y;
        } catch (Exception e) {
            // 当原存储中的数据不合法，使用初始化默认值
        }
    }
}

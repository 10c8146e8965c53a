/*
 * Records one touch gesture on an ad view and the call stack that delivered it. onTouchEvent fills
 * raw screen coordinates and wall-clock times from the down and up events, and at up also stores
 * view-local position, pressure and size before calling captureStack. captureStack walks the
 * current stack, maps known frames through LookupTable and joins them into clickStack. Duration,
 * straight-line distance and the slide test are computed from these fields on demand.
 * snapshotAndReset gives the caller a copy and clears this instance for the next gesture.
 */
package com.vivo.mobilead.model;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vivo.mobilead.strings.LookupTable;

import ad.banner.touch.TouchBridge;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.secure.store.LogBridge;

/**
 * @description: 广告点击信息，用于捕获堆栈
 */
public class ViewClickInfo {
    /**
     * -999 marks a coordinate that has not been recorded yet, and all six coordinate fields start
     * with it.
     */
    private float downX = -999.0f;
    private float downY = -999.0f;
    private float upX = -999.0f;
    private float upY = -999.0f;
    // 抬起时相对于视图的局部坐标
    private float upLocalX = -999.0f;
    private float upLocalY = -999.0f;

    /**
     * Both times come from System.currentTimeMillis, not from the MotionEvent's own clock.
     */
    private long downTime = 0;
    private long upTime = 0;
    private String clickStack = "";
    private boolean stackValid = false;
    private boolean touchFinished = false;
    private float pressure;
    private float touchSize;

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }

    /**
     * For example, down at 1000 and up at 1180 gives 180 ms. Before any up event upTime is 0, so
     * the result is zero or negative.
     */
    public long getDuration() {
        return upTime - downTime;
    }

    public long getDownTime() {
        return downTime;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public long getUpTime() {
        return upTime;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpY() {
        return upY;
    }
    public float getUpLocalX() {
        return upLocalX;
    }

    public float getUpLocalY() {
        return upLocalY;
    }

    public boolean isStackValid() {
        return stackValid;
    }

    public boolean isTouchFinished() {
        return touchFinished;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public String getClickStack() {
        return clickStack;
    }

    /**
     * Euclidean distance in raw screen pixels. For example, down (100,200) and up (103,204) gives
     * sqrt(9+16) = 5.
     */
    public double getDistance() {
        return Math.sqrt(Math.pow((upX - downX), 2.0d) + Math.pow((upY - downY), 2.0d));
    }

    public float getPressure() {
        return pressure;
    }

    public float getTouchSize() {
        return touchSize;
    }

    /** Whether the finger moved further than a tap's slop between down and up. */
    public boolean isSlide() {
        // A gesture still in progress is never a slide, because touchFinished must already be set.
        return touchFinished && getDistance() > ViewConfiguration.getTouchSlop();
    }

    public void setUpLocalX(float upLocalX) {
        this.upLocalX = upLocalX;
    }

    public void setUpLocalY(float upLocalY) {
        this.upLocalY = upLocalY;
    }



    public void setClickStack(String clickStack) {
        this.clickStack = clickStack;
    }

    public void setTouchFinished(boolean touchFinished) {
        this.touchFinished = touchFinished;
    }

    public void setStackValid(boolean stackValid) {
        this.stackValid = stackValid;
    }

    /**
     * 拷贝当前信息并重置
     */
    public ViewClickInfo snapshotAndReset() {
        // Fields are copied through the setters, except pressure and touchSize, which have none
        // and are assigned directly.
        ViewClickInfo info = new ViewClickInfo();
        info.setDownX(downX);
        info.setDownY(downY);
        info.setUpX(upX);
        info.setUpY(upY);

        info.setDownTime(downTime);
        info.setUpTime(upTime);
        info.setClickStack(clickStack);
        info.setStackValid(stackValid);
        info.setTouchFinished(touchFinished);

        info.setUpLocalX(upLocalX);
        info.setUpLocalY(upLocalY);
        info.pressure = pressure;
        info.touchSize = touchSize;

        // The reset values are zero and a null stack, not the initial -999 and empty string.
        // getClickStack on a reset instance returns null until captureStack writes a new value.
        this.downX = 0;
        this.downY = 0;
        this.upX = 0;
        this.upY = 0;
        this.upLocalX = 0;
        this.upLocalY = 0;
        this.downTime = 0;
        this.upTime = 0;
        this.clickStack = null;
        this.stackValid = false;
        this.touchFinished = false;
        this.pressure = 0;
        this.touchSize = 0;

        return info;
    }

    /**
     * 监听触摸事件
     */
    public void onTouchEvent(MotionEvent event) {
        // getAction is not masked, so multi-touch pointer actions that carry index bits fall
        // through to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are absolute on screen and do not depend on where the view sits.
                downX = event.getRawX();
                downY = event.getRawY();

                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();

                // getX and getY are relative to the view that received the event.
                upLocalX = event.getX();
                upLocalY = event.getY();
                pressure = event.getPressure();
                touchSize = event.getSize();

                upTime = System.currentTimeMillis();
                touchFinished = true;
                // The stack is captured while the up event is still being delivered, so it holds
                // that dispatch path.
                captureStack();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel marks the gesture finished but records no up position, up time or stack.
                touchFinished = true;
                break;
            default:
                break;
        }
    }

    /**
     * 捕获堆栈
     */
    public void captureStack() {
        // invokerName can later be pointed at ast, and after that its appends go into the stack
        // text.
        StringBuilder invokerName = new StringBuilder();
        try {
            // The Throwable's trace is the current call chain. The filtered result decides which
            // frames are examined, and a null result marks the stack invalid.
            StackTraceElement[] elements = TouchBridge.filterStackTrace(new Throwable().getStackTrace());
            if (elements == null) {
                stackValid = false;
                return;
            }

            StringBuilder ast = new StringBuilder();
            String thisClass = ViewClickInfo.class.getName() + StringDecoder.decrypt(new byte[]{}, 59);
            String completeStack = "";
            // These count every unmapped and mapped frame. The caps below limit only what gets
            // appended, not what gets counted.
            int unMapCount = 0;
            int mapCount = 0;
            // 从栈底向栈顶遍历：已映射的帧取映射名，未识别的帧保留原始信息
            for (int i = elements.length - 1; i > 0; i--) {
                if (elements[i] != null) {
                    String className = elements[i].getClassName();
                    String methodName = elements[i].getMethodName();
                    if ((!className.equals(StringDecoder2.decrypt(new byte[]{}, 219))
                            || !methodName.equals(StringDecoder2.decrypt(new byte[]{}, 184)))
                            && className.equals(StringDecoder2.decrypt(new byte[]{}, 136))) {
                        // 比较结果未使用
                        methodName.equals(StringDecoder.decrypt(new byte[]{}, 202));
                    }
                    // The key is the class name, a separator and the method name, and it is
                    // matched against LookupTable.
                    String nameWithMethod = className + StringDecoder2.decrypt(new byte[]{}, 133) + methodName;
                    String s = LookupTable.lookup.get(nameWithMethod);

                    // A frame with no mapping goes down one of three branches: a special marker
                    // frame, a frame of another class, or a frame of this class.
                    if (TextUtils.isEmpty(s)) {
                        if (nameWithMethod.contains(StringDecoder2.decrypt(new byte[]{}, 254))) {
                            // For the marker frame, a fixed lookup entry is appended to ast
                            // through invokerName.
                            completeStack = LookupTable.lookup.get(StringDecoder2.decrypt(new byte[]{}, 88));
                            invokerName = ast;
                        } else if (!nameWithMethod.contains(thisClass)) {
                            if (unMapCount < 8) {    // 预留8个未识别预留位置
                                // The full frame text, including file and line when present, is
                                // kept for at most the first 8 unmapped frames.
                                ast.append(elements[i].toString());
                            }
                            unMapCount = unMapCount + 1;
                        } else {
                            // A frame of this class adds only what is left once the class prefix
                            // is removed.
                            completeStack = nameWithMethod.replace(thisClass, "");
                            invokerName = ast;
                        }
                        // In the other-class branch, completeStack still holds its last
                        // assignment. It reaches ast only if an earlier frame pointed invokerName
                        // at ast.
                        invokerName.append(completeStack);
                    } else {
                        if (mapCount < 50) { // 最多只保留 50 个库类
                            // Only the first 50 mapped frames contribute their mapped names.
                            ast.append(s);
                        }
                        mapCount = mapCount + 1;

                    }

                    if (i > 1) {
                        // The separator is still appended when a cap skipped the frame's text. At
                        // i == 1, the last iteration, it is left off.
                        ast.append(StringDecoder2.decrypt(new byte[]{}, 153));
                    }
                }
            }

            if (ast.length() > 0) {
                // When nothing was appended, clickStack keeps its earlier value.
                clickStack = ast.toString();
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so clickStack and stackValid keep their earlier
            // values.
            LogBridge.e(StringDecoder.decrypt(new byte[]{}, 88), StringDecoder.decrypt(new byte[]{}, 188) + e.getMessage());
            e.printStackTrace();
        }
    }
}

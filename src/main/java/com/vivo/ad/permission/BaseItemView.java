package com.vivo.ad.permission;

import android.content.Context;
import android.view.View;

public abstract class BaseItemView<T> {

    protected Context context;
    private T data;
    private View view;

    public BaseItemView(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public abstract void bindData();

    public T getData() {
        return data;
    }

    public View getView() {
        if (view == null) {
            view = createView();
            if (view != null) {
                view.setTag(this);
            }
        }
        return view;
    }

    public void setData(T data) {
        this.data = data;
        bindData();
    }
}

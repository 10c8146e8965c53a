package com.vivo.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.ad.model.Permission;
import com.vivo.ad.permission.PermissionItemView;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends BaseAdapter {

    private final List<Permission> permissions;
    private final Context context;

    public InfoListAdapter(List<Permission> permissions, Context context) {
        this.permissions = permissions == null ? new ArrayList<Permission>() : permissions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public Permission getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermissionItemView item;
        if (convertView == null || !(convertView.getTag() instanceof PermissionItemView)) {
            item = new PermissionItemView(context);
            convertView = item.getView();
        } else {
            item = (PermissionItemView) convertView.getTag();
        }
        item.setData(getItem(position));
        return convertView;
    }
}

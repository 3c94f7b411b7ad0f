/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * titles. Group count and order come from the list, and each group's children are looked up in the
 * map by that group's title. Every row is a single TextView with the title set as its text, taken
 * from the recycled view when one is handed in or else inflated from a stock platform layout.
 */
package com.sydetor.relaxingsound.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The drawer's expandable list: each group title with the pack titles under it.
 */
public class EnvironmentListAdapter extends BaseExpandableListAdapter {
    Activity activity;
    List<String> groups;
    Map<String, List<String>> children;

    public EnvironmentListAdapter(Activity activity, List<String> groups, Map<String, List<String>> children) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group title needs an entry in the map; a title without one makes get return null
        // and size throw NullPointerException.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions, and child ids repeat from one group to the next, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView, parent);
    }

    private View row(int layout, Object title, View convertView, ViewGroup parent) {
        // The cast relies on the root of each stock layout being a TextView; a recycled
        // convertView is relabelled instead of inflating a new row.
        TextView view = (TextView) (convertView != null ? convertView : activity.getLayoutInflater().inflate(layout, parent, false));
        view.setText((String) title);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

/*
 * Shows test images in a grid. Each cell is inflated from test_grid_item once, and its image and
 * check views are cached in a GridViewHolder kept as the view's tag. Every bind reloads the image
 * from the bean's URL through ImageLoaderUtils. The adapter holds the list by reference, and
 * setList swaps it.
 */
package com.teldevan.mobile.main.home.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.test.model.TestImgBean;
import com.teldevan.mobile.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 测试图片网格适配器。每个条目的tag是GridViewHolder，check是选中标记。
 */
public class GridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TestImgBean> list;

	/**
	 * Keeps the caller's list itself. The list must be non-null, because getCount reads its size.
	 */
	public GridViewAdapter(Context context, List<TestImgBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public void setList(List<TestImgBean> list) {
		this.list = list;
		// Without this call the grid would keep drawing the cells of the old list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setList replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.test_grid_item, null);
			holder = new GridViewHolder();
			holder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
			holder.check = (ImageView) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		} else {
			// A recycled cell already carries its holder, so no findViewById runs on this path.
			holder = (GridViewHolder) convertView.getTag();
		}
		ImageLoaderUtils.loadImageByFresco(Uri.parse(list.get(position).getImgUrl()), holder.img);
		return convertView;
	}

	public class GridViewHolder {
		public SimpleDraweeView img;
		/* 选中标记 */
		public ImageView check;
	}
}

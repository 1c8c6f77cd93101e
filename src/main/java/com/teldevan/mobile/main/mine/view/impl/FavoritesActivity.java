/*
 * Shows the user's saved favorites in one list, filtered by two codes: a business type from
 * FavoritesBizType and an item type from FavoritesType. Requests go to FavoritesPresenterImpl
 * through getFavorites. They come either from the radio tabs, which always pass the QUANBU
 * business type with the tab's item type, or from the two dropdown menus, whose choices are held
 * in favBizType and favType. The presenter answers through the notify callbacks, each of which
 * swaps in a new adapter for its data type, and it toggles the empty-data layout. The inner
 * controller keeps at most one dropdown open, with a mask behind it that closes the dropdown when
 * tapped.
 */
package com.teldevan.mobile.main.mine.view.impl;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.bean.type.FavoritesBizType;
import com.teldevan.mobile.main.bean.type.FavoritesType;
import com.teldevan.mobile.main.mine.model.FavoritesInst;
import com.teldevan.mobile.main.mine.model.FavoritesProd;
import com.teldevan.mobile.main.mine.model.FavoritesRecommend;
import com.teldevan.mobile.main.mine.model.FavoritesStore;
import com.teldevan.mobile.main.mine.model.FavoritesWeddingStrategy;
import com.teldevan.mobile.main.mine.presenter.impl.FavoritesPresenterImpl;
import com.teldevan.mobile.main.mine.view.FavoritesView;
import com.teldevan.mobile.main.mine.view.adapter.FavoritesArticleAdapter;
import com.teldevan.mobile.main.mine.view.adapter.FavoritesInstAdapter;
import com.teldevan.mobile.main.mine.view.adapter.FavoritesProdAdapter;
import com.teldevan.mobile.main.mine.view.adapter.FavoritesSpecialAdapter;
import com.teldevan.mobile.main.mine.view.adapter.FavoritesStoreAdapter;
import com.teldevan.mobile.main.mine.view.adapter.FavoritesStrategyAdapter;
import com.teldevan.mobile.thirdpart.view.dropdownmenu.DropdownButton;
import com.teldevan.mobile.thirdpart.view.dropdownmenu.DropdownItemObject;
import com.teldevan.mobile.thirdpart.view.dropdownmenu.DropdownListView;
import com.teldevan.mobile.utils.HunwjDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity implements
		FavoritesView, View.OnClickListener {

	private ImageButton back;
	private RadioGroup radioGroup;
	private RadioButton mShop, mSet, mExample, mArticle;
	private TextView title;
	/**
	 * Item type code last chosen in dropdownItem; init starts it at the INST code.
	 */
	private String favType;
	/**
	 * Business type code last chosen in dropdownType; init starts it at the QUANBU code.
	 */
	private String favBizType;
	private FavoritesPresenterImpl favrotiesPresenter;
	private RelativeLayout nodataLayout;
	ListView listView;
	View mask;
	DropdownButton chooseType, chooseItem;
	DropdownListView dropdownType, dropdownItem;
	Animation dropdown_in, dropdown_out, dropdown_mask_out;

	private DropdownButtonsController dropdownButtonsController =
			new DropdownButtonsController();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
		initView();
		favrotiesPresenter = new FavoritesPresenterImpl(this);
		// The first load asks for INST, which matches the example tab checked in initView and the
		// default of the item dropdown.
		favrotiesPresenter.getFavorites(FavoritesBizType.QUANBU.getCode(), FavoritesType.INST.getCode());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("我的收藏");
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		setFragmentIndicator();
		listView = (ListView) findViewById(R.id.listView);
		mask = findViewById(R.id.mask);
		chooseType = (DropdownButton) findViewById(R.id.chooseType);
		chooseItem = (DropdownButton) findViewById(R.id.chooseOrder);
		dropdownType = (DropdownListView) findViewById(R.id.dropdownType);
		dropdownItem = (DropdownListView) findViewById(R.id.dropdownOrder);
		dropdown_in = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
		dropdown_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
		dropdown_mask_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_out);
		nodataLayout = (RelativeLayout)findViewById(R.id.nodata_layout);

		// Hides both lists and the mask, then fills and binds both dropdowns. This runs before
		// onCreate creates the presenter.
		dropdownButtonsController.init();

		mask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dropdownButtonsController.hide();
			}
		});
	}

	private void setFragmentIndicator() {
		radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
		mShop = (RadioButton) findViewById(R.id.shop_button);
		mSet = (RadioButton) findViewById(R.id.set_button);
		mExample = (RadioButton) findViewById(R.id.example_button);
		mArticle = (RadioButton) findViewById(R.id.article_button);
		// The example tab is checked before the listener is attached, so no request fires here
		// while the presenter is still null; onCreate makes the first request itself.
		mExample.setChecked(true);

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Tab changes leave favBizType and favType untouched, so a later dropdown
						// choice still sends the codes stored from the dropdowns.
						switch (checkedId) {
							case R.id.example_button:
								//案例
								favrotiesPresenter.getFavorites(FavoritesBizType.QUANBU.getCode(), FavoritesType.INST.getCode());
								break;
							case R.id.shop_button:
								//店铺
								favrotiesPresenter.getFavorites(FavoritesBizType.QUANBU.getCode(), FavoritesType.STORE.getCode());
								break;
							case R.id.set_button:
								//套系产品
								favrotiesPresenter.getFavorites(FavoritesBizType.QUANBU.getCode(), FavoritesType.SERIES.getCode());
								break;
							case R.id.article_button:
								//文章
								favrotiesPresenter.getFavorites(FavoritesBizType.QUANBU.getCode(), FavoritesType.ARTICLE.getCode());
								break;
						}
					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void showMsg(String msg) {
		showToast(msg);
	}

	@Override
	public void finishActivity() {

	}

	@Override	
	public void showLoadingDialog() {
		HunwjDialogUtil.showLoadingDialog(this, "正在加载...");
	}

	@Override
	public void cancelLoadingDialog() {
		HunwjDialogUtil.cancelLoading();
	}

	@Override
	public void notifyFavStoreDataChange(List<FavoritesStore> storeList) {
		// Stores are the only list drawn with 2-pixel dividers. Every other type sets the height
		// back to 0, because the same ListView is reused for all of them.
		listView.setDividerHeight(2);
		listView.setAdapter(new FavoritesStoreAdapter(this, storeList));
	}

	@Override
	public void notifyFavInstDataChange(List<FavoritesInst> instList) {
		listView.setDividerHeight(0);
		listView.setAdapter(new FavoritesInstAdapter(this, instList));
	}

	@Override
	public void notifyFavSpecialDataChange(
			List<FavoritesRecommend> recommendList) {
		listView.setDividerHeight(0);
		listView.setAdapter(new FavoritesSpecialAdapter(this, recommendList));
	}

	@Override
	public void notifyFavWedStrategyDataChange(
			List<FavoritesWeddingStrategy> wedStrList) {
		listView.setDividerHeight(0);
		listView.setAdapter(new FavoritesStrategyAdapter(this, wedStrList));
	}

	@Override
	public void notifyFavSeriesDataChange(List<FavoritesProd> prodList) {
		listView.setDividerHeight(0);
		listView.setAdapter(new FavoritesProdAdapter(this, prodList));
	}

	@Override
	public void notifyFavArticleDataChange(List<FavoritesRecommend> articleList) {
		listView.setDividerHeight(0);
		listView.setAdapter(new FavoritesArticleAdapter(this, articleList));
	}

	@Override
	public void showNoDataTip() {
		// The list and the empty-data layout are shown one at a time; hideNoDataTip reverses this.
		listView.setVisibility(View.GONE);
		nodataLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideNoDataTip() {
		listView.setVisibility(View.VISIBLE);
		nodataLayout.setVisibility(View.GONE);
	}

	/**
	 * Acts as the container that the dropdown lists report to: show and hide open and close a
	 * list, and onSelectionChanged receives a chosen item. currentDropdownList is the open list,
	 * or null when none is open.
	 */
	private class DropdownButtonsController implements DropdownListView.Container {
		private DropdownListView currentDropdownList;

		private List<DropdownItemObject> datasetType = new ArrayList<>();
		private List<DropdownItemObject> datasetOrder = new ArrayList<>();

		@Override
		public void show(DropdownListView dropdownButton) {
			// Opening one list while another is open closes the old one at once, with its out
			// animation and an unchecked button, so only one list stays open.
			if (currentDropdownList != null) {
				currentDropdownList.clearAnimation();
				currentDropdownList.startAnimation(dropdown_out);
				currentDropdownList.setVisibility(View.GONE);
				currentDropdownList.button.setChecked(false);
			}

			currentDropdownList = dropdownButton;

			// The mask may still be playing its out animation from an earlier hide; clearing that
			// animation keeps the mask visible behind the new list.
			mask.clearAnimation();
			mask.setVisibility(View.VISIBLE);

			currentDropdownList.clearAnimation();
			currentDropdownList.startAnimation(dropdown_in);
			currentDropdownList.setVisibility(View.VISIBLE);
			currentDropdownList.button.setChecked(true);
		}

		@Override
		public void hide() {
			// hide only animates the list and the mask out. They are set to GONE by reset, once
			// the mask animation ends.
			if (currentDropdownList != null) {
				currentDropdownList.clearAnimation();
				currentDropdownList.startAnimation(dropdown_out);
				currentDropdownList.button.setChecked(false);

				mask.clearAnimation();
				mask.startAnimation(dropdown_mask_out);
			}

			currentDropdownList = null;
		}

		@Override
		public void onSelectionChanged(DropdownItemObject result, DropdownListView dropdownListView) {
			// Lists are told apart by identity: dropdownItem sets the item type and dropdownType
			// sets the business type. The other code keeps its last value, so picking STORE in
			// dropdownItem while QUANBU stays in dropdownType sends getFavorites with the QUANBU
			// code and the STORE code.
			if(dropdownListView == dropdownItem) {
				favType = String.valueOf(result.code);
			}
			if(dropdownListView == dropdownType) {
				favBizType = String.valueOf(result.code);
			}
			favrotiesPresenter.getFavorites(favBizType,favType);
		}

		/**
		 * Returns both buttons, both lists and the mask to the closed state and drops any leftover
		 * animation.
		 */
		void reset() {
			chooseType.setChecked(false);
			chooseItem.setChecked(false);

			dropdownType.setVisibility(View.GONE);
			dropdownItem.setVisibility(View.GONE);
			mask.setVisibility(View.GONE);

			dropdownType.clearAnimation();
			dropdownItem.clearAnimation();
			mask.clearAnimation();
		}

		void init() {
			reset();

			// Each enum constant becomes one dropdown entry, in declaration order, with its name
			// as the label and its code as the value.
			FavoritesBizType[] bizTypes = FavoritesBizType.values();
			for (int i=0; i<bizTypes.length; i++){
				datasetType.add(new DropdownItemObject(bizTypes[i].getName(), bizTypes[i].getCode()));
			}

			favBizType = FavoritesBizType.QUANBU.getCode();
			dropdownType.bind(datasetType, chooseType, this, FavoritesBizType.QUANBU.getCode());

			FavoritesType[] favTypes = FavoritesType.values();
			for (int i=0; i<favTypes.length; i++) {
				datasetOrder.add(new DropdownItemObject(favTypes[i].getName(), favTypes[i].getCode()));
			}

			favType = FavoritesType.INST.getCode();
			dropdownItem.bind(datasetOrder, chooseItem, this, FavoritesType.INST.getCode());

			dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Resets only if nothing was opened while the mask faded out. If show ran in
					// the meantime, currentDropdownList is set and the new list stays visible.
					if (currentDropdownList == null)
						reset();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
	}

}

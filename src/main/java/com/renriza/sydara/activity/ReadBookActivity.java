/*
 * Lets the user pick a textbook, grade and volume, then requests the lessons for that choice.
 * onCreate asks the server for the books. BookListResponseHandler fills books, calls showBooks to
 * draw two cards per row, and calls refreshSelection to highlight the first card. Each click
 * listener updates selectedBookNo, selectedGrade or selectedLayer and then calls refreshSelection,
 * which rebuilds the grade and volume controls for the selected book and recolors every control.
 * The load button runs loadLessonList, and its reply handler opens the unit screen.
 */
package com.renriza.sydara.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.BookCardView;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.GradeTagView;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLinearLayout;
import com.renriza.sydara.widget.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * selectedGrade and selectedLayer hold null for "not chosen yet" and "" for "the book has none";
 * loadLessonList rejects only null, so a book without grades or layers can still be loaded.
 */
public class ReadBookActivity extends BaseActivity {
	/**
	 * 返回按钮
	 */
	private KyButton backButton;
	
	/**
	 * 教材列表容器
	 */
	LinearLayout bookContainer;
	
	/**
	 * 教材年级
	 */
	LinearLayout gradeContainer;
	
	/**
	 * 册别列表容器
	 */
	LinearLayout layerContainer;
	
	/**
	 * 加载按钮
	 */
	private KyButton loadButton;
	
	/**
	 * 选择的教材
	 */
	String selectedBookNo;
	
	/**
	 * 选择的年级
	 */
	String selectedGrade;
	
	/**
	 * 选择的册别
	 */
	String selectedLayer;
	
	/**
	 * BookInfo entries in server order followed by the fixed extras; each card's tag is an index
	 * into this list, so it must not be reordered while cards are shown.
	 */
	List books;
	
	/**
	 * Display names for grades one to six; a grade value n from the book data is shown as
	 * gradeNames[n - 1], so only values 1 to 6 are valid.
	 */
	final String[] gradeNames = { "一年级", "二年级", "三年级", "四年级", "五年级",
			"六年级" };
	
	/**
	 * Checks book, then grade, then layer, and for the first missing one shows a message asking
	 * the user to pick it; only null counts as missing.
	 */
	static void loadLessonList(ReadBookActivity activity) {
		if (activity.selectedBookNo == null) {
			new MessageDialog(activity).setMessage("请选择教材!").setPositiveButton()
					.show();
			return;
		}
		if (activity.selectedGrade == null) {
			new MessageDialog(activity).setMessage("请选择年级!").setPositiveButton()
					.show();
			return;
		}
		if (activity.selectedLayer == null) {
			new MessageDialog(activity).setMessage("请选择册别!").setPositiveButton()
					.show();
			return;
		}
		// The loading dialog is handed to the response handler, which dismisses it when the reply
		// arrives.
		DialogBuilder loadingDialog = activity.showLoadingDialog("正在加载数据......");
		StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
		// Spaces are stripped from the device model before it goes into the query string.
		String phoneModel = android.os.Build.MODEL.replaceAll(" ", "");
		ConfigData config = ConfigStore.load(activity);
		// The query carries device details, the session id from ConfigStore and the three choices;
		// an empty grade or layer is sent as an empty value.
		url.append(
				"/getLessonList?" + "phoneModel=" + phoneModel
										+ "&sdkVersion="
										+ android.os.Build.VERSION.SDK
					+ "&systemVersion=" + "android" + "&sid=" + config.getSid()
					+ "&mobileId="
					+ DeviceUtils.getMobileId(activity)
					+ "&bookNo=" + activity.selectedBookNo + "&grade=" + activity.selectedGrade 
					+ "&layer=" + activity.selectedLayer);
		new HttpClient().get(
				url.toString(), new LessonListResponseHandler(activity,loadingDialog));
	}
	
	/**
	 * Adds one card per book to bookContainer, two per row, each tagged with its list index and
	 * showing the cover and name. Returns at once when books is null or empty. It appends to the
	 * container without clearing it.
	 */
	static void showBooks(ReadBookActivity activity) {
		//generate books ui
		if (activity.books == null || activity.books.size() == 0) return;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(false).cacheOnDisk(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Usable width is the screen width minus 15dp on each side; for example, if 30dp is 90px
		// on a 1080px screen, totalWidth is 990.
		int totalWidth = activity.getResources().getDisplayMetrics().widthPixels
								- DensityUtil.dpToPx(activity, 15 * 2);
		int hSpace = DensityUtil.dpToPx(activity, 20);
		LinearLayout rowLayout = null;
		for (int i = 0; i < activity.books.size(); i++) {
			BookInfo info = (BookInfo)activity.books.get(i);
			// A row is opened when the previous one holds two cards, so books fill rows in pairs
			// and an odd count leaves one card on the last row.
			if (rowLayout == null) {
				rowLayout = new LinearLayout(activity);
				LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				rowLayoutParams.topMargin = activity.bookContainer.getChildCount() == 0? 0: DensityUtil.dpToPx(activity, 10);
				rowLayout.setLayoutParams(rowLayoutParams);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				activity.bookContainer.addView(rowLayout);
			}
			BookCardView itemView = new BookCardView(activity);
			itemView.setTag(i);
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(itemParams);
			// The card being added is the row's second, so it gets the 20dp gap; itemParams is the
			// same object already set on the view, so changing it now still takes effect.
			if (rowLayout.getChildCount() == 1) {
				itemParams.leftMargin = hSpace;
			}
			itemView.setItemClickListener(new BookItemClickListener(activity));
			int padding = DensityUtil.dpToPx(activity, 2);
			itemView.setPadding(padding, padding, padding, padding);
			itemView.setFillColor(0xffffffff);
			itemView.setStrokeWidth(padding);
			itemView.setCornerRadius(DensityUtil.dpToPx(activity, 9));
			ImageView imageView = new ImageView(activity);
			// Two cards and one gap fill the row; with totalWidth 990 and hSpace 60, itemWidth is
			// 465px, and the cover height is that width divided by the fixed ratio.
			int itemWidth = (totalWidth - hSpace) / 2;
			// height follows the cover's aspect ratio
			RelativeLayout.LayoutParams imageParams =
					new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth / 1.5214521452145215) );
			imageView.setLayoutParams(imageParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(
					info.coverUrl, imageView, options);
			itemView.addView(imageView);
			
			TextView textView = new TextView(activity);
			RelativeLayout.LayoutParams textParams =
					new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(textParams);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 0, 0, DensityUtil.dpToPx(activity, 4));
			textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			textView.setText(info.bookName);
			textView.setTextSize(14F);
			textView.setTextColor(activity.getResources().getColor(R.color.blue_33));
			itemView.addView(textView);
			
			rowLayout.addView(itemView);
			// Releasing the full row makes the next book open a new one.
			if (rowLayout.getChildCount() == 2)
				rowLayout = null;
		}
	}
	
	/**
	 * Returns at once when no book is selected. Otherwise it colors the selected card blue and the
	 * others white, and rebuilds grade tags and volume buttons from the selected book only. It
	 * then highlights the chosen grade and volume, if set. Every selection listener calls it after
	 * changing a choice.
	 */
	static void refreshSelection(ReadBookActivity activity) {
		if (StringUtils.isBlank(activity.selectedBookNo)) return;
		//generate grades ui and layers ui
		int rowCount = activity.bookContainer.getChildCount();
		int strokeWidth = DensityUtil.dpToPx(activity, 2);
		for (int i=0; i<rowCount; i++) {
			LinearLayout row = (LinearLayout)activity.bookContainer.getChildAt(i);
			for (int j=0; j<row.getChildCount(); j++) {
				BookCardView itemView = (BookCardView)row.getChildAt(j);
				// The card's tag is the books index set in showBooks, which maps the view back to
				// its BookInfo.
				int tag = Integer.parseInt(itemView.getTag().toString());
				BookInfo item = (BookInfo)activity.books.get(tag);
				if (activity.selectedBookNo.equals(item.bookNo)) {
					itemView.setFillColor(0xff5ed0ff);
					//generate grades ui
					String grades = item.grades;
					// The grade and volume controls are rebuilt on each call, so old highlights
					// vanish until the status passes at the end restore them.
					activity.gradeContainer.removeAllViews();
					TextView gradeTitle = (TextView)activity.findViewById(R.id.read_book_grade_title);
					// A book with no grades hides the grade title and container and records "" as
					// the grade, which passes the null check in loadLessonList.
					if (StringUtils.isBlank(grades)) {
						gradeTitle.setVisibility(View.GONE);
						activity.gradeContainer.setVisibility(View.GONE);
						activity.selectedGrade = "";
					} else {
						gradeTitle.setVisibility(View.VISIBLE);
						activity.gradeContainer.setVisibility(View.VISIBLE);
						String[] gradeArray = grades.split(",");
						int totalWidth = activity.getResources().getDisplayMetrics().widthPixels
												- DensityUtil.dpToPx(activity, 15 * 2);
						int gradeWidth;
						int colSpace;
						int gradesPerRow;
						// Three per row for 3, 5 or 6 or more grades, two per row for 1, 2 or 4;
						// for example, 5 grades make a row of three and a row of two.
						if (gradeArray.length == 3 || gradeArray.length == 5 || gradeArray.length >= 6) {
							gradesPerRow = 3;
						} else {
							gradesPerRow = 2;
						}
						if (gradesPerRow == 2) {
							colSpace = DensityUtil.dpToPx(activity, 40);
						} else {
							colSpace = DensityUtil.dpToPx(activity, 20);
						}
						int gradeStrokeWidth = DensityUtil.dpToPx(activity, 1);
						LinearLayout gradeRow = null;
						for (int k=0; k<gradeArray.length; k++) {
							if (gradeRow == null) {
								gradeRow = new LinearLayout(activity);
								LinearLayout.LayoutParams gradeRowParams = new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
								gradeRow.setOrientation(LinearLayout.HORIZONTAL);
								gradeRowParams.topMargin = activity.gradeContainer.getChildCount() == 0? 0: DensityUtil.dpToPx(activity, 10);
								gradeRow.setLayoutParams(gradeRowParams);
								activity.gradeContainer.addView(gradeRow);
							}
							GradeTagView gradeButton = new GradeTagView(activity);
							gradeButton.setTag(gradeArray[k]);
							// If 20dp is 60px and totalWidth is 990, three per row gives (990 - 60
							// * 2) / 3 = 290px per tag.
							gradeWidth = (totalWidth - colSpace * (gradesPerRow - 1)) / gradesPerRow;
							int gradeHeight = DensityUtil.dpToPx(activity, 40);
							LinearLayout.LayoutParams gradeParams = new LinearLayout.LayoutParams(
									gradeWidth, gradeHeight);
							gradeParams.leftMargin = gradeRow.getChildCount() == 0?
													0: colSpace;
							gradeButton.setLayoutParams(gradeParams);
							// Each grade value must parse to 1 through 6 to index gradeNames; the
							// tag keeps the raw value, which GradeClickListener stores.
							gradeButton.setText(activity.gradeNames[(Integer.parseInt(gradeArray[k])) - 1]);
							gradeButton.resetStrokeColor();
							gradeButton.setStrokeWidth(gradeStrokeWidth);
							gradeButton.setTextSize(DensityUtil.spToPx(activity, 14));
							gradeButton.setTextColor(activity.getResources().getColor(R.color.blue_33));
							gradeButton.setCornerRadius(DensityUtil.dpToPx(activity, 5));
							gradeButton.setOnClickListener(new GradeClickListener(activity));
							gradeRow.addView(gradeButton);
							// Releasing the full row makes the next tag start a new one.
							if (gradeRow.getChildCount() == gradesPerRow)
								gradeRow = null;
						}
					}
					
					//generate layers ui
					String layer = item.layer;
					activity.layerContainer.removeAllViews();
					// Without layers no volume button is drawn and "" is recorded as the layer.
					if (StringUtils.isBlank(layer)) {
						activity.selectedLayer = "";
					} else {
						String[] layers = layer.split(",");
						int totalWidth = activity.getResources().getDisplayMetrics().widthPixels
												- DensityUtil.dpToPx(activity, 15 * 2);
						int colSpace = DensityUtil.dpToPx(activity, 40);
						// The volume buttons split the row in halves with a 40dp gap, like the
						// two-per-row grade layout.
						int gradeWidth = (totalWidth - colSpace) / 2;
						int layerHeight = DensityUtil.dpToPx(activity, 35);
						KyLinearLayout layerButtonLayout = new KyLinearLayout(activity);
						// The first volume button is always drawn and carries layers[0]; a second
						// one appears only with at least two values, and any values after the
						// second are ignored.
						layerButtonLayout.setTag(layers[0]);
						LinearLayout.LayoutParams layerButtonParams = new LinearLayout.LayoutParams(
								gradeWidth,
								layerHeight);
						layerButtonLayout.setLayoutParams(layerButtonParams);
						layerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
						layerButtonLayout.setCornerRadius(DensityUtil.dpToPx(activity, 5));
						layerButtonLayout.setStrokeWidth(DensityUtil.dpToPx(activity, 1));
						layerButtonLayout.resetStrokeColor();
						layerButtonLayout.setGravity(Gravity.CENTER);
						
						activity.layerContainer.addView(layerButtonLayout);
						ImageView layerButtonImage = new ImageView(activity);
						int radioWidth = DensityUtil.dpToPx(activity, 26);
						LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
								radioWidth, radioWidth);
						layerButtonImage.setLayoutParams(radioParams);
						// Each button starts with the empty radio image; the status pass below
						// swaps in the filled image for the chosen volume.
						layerButtonImage.setImageResource(R.drawable.radio_empty);
						layerButtonImage.setScaleType(ImageView.ScaleType.FIT_XY);
						// The image is child 0 and the text is child 1; the layer status pass
						// reads the children by these positions.
						layerButtonLayout.addView(layerButtonImage);
						
						TextView layerButtonText = new TextView(activity);
						LinearLayout.LayoutParams layerButtonTextParams =
								new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
						layerButtonText.setLayoutParams(layerButtonTextParams);
						layerButtonText.setTextSize(16F);
						layerButtonText.setTextColor(activity.getResources().getColor(R.color.blue_33));
						layerButtonText.setText("上册");
						layerButtonTextParams.leftMargin = DensityUtil.dpToPx(activity, 10);
						layerButtonLayout.addView(layerButtonText);
						
						layerButtonLayout.setTapListener(new VolumeUpClickListener(activity));
						
						if (layers.length >= 2) {
							layerButtonLayout = new KyLinearLayout(activity);
							layerButtonLayout.setTag(layers[1]);
							layerButtonParams = new LinearLayout.LayoutParams(
									gradeWidth,
									layerHeight);
							layerButtonLayout.setLayoutParams(layerButtonParams);
							layerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
							layerButtonLayout.setCornerRadius(DensityUtil.dpToPx(activity, 5));
							layerButtonLayout.setStrokeWidth(DensityUtil.dpToPx(activity, 1));
							layerButtonLayout.resetStrokeColor();
							layerButtonLayout.setGravity(Gravity.CENTER);
							// getLayoutParams returns the params object just set, so the margin
							// applies to this second button.
							layerButtonParams = ((LinearLayout.LayoutParams)layerButtonLayout.getLayoutParams());
							layerButtonParams.leftMargin = colSpace;

							activity.layerContainer.addView(layerButtonLayout);
							
							layerButtonImage = new ImageView(activity);
							radioWidth = DensityUtil.dpToPx(activity, 26);
							radioParams = new LinearLayout.LayoutParams(
									radioWidth, radioWidth);
							layerButtonImage.setLayoutParams(radioParams);
							layerButtonImage.setImageResource(R.drawable.radio_empty);
							layerButtonImage.setScaleType(ImageView.ScaleType.FIT_XY);
							layerButtonLayout.addView(layerButtonImage);
							
							layerButtonText = new TextView(activity);
							layerButtonTextParams =
									new LinearLayout.LayoutParams(
											ViewGroup.LayoutParams.WRAP_CONTENT,
											ViewGroup.LayoutParams.WRAP_CONTENT);
							layerButtonText.setLayoutParams(layerButtonTextParams);
							layerButtonText.setTextSize(16F);
							layerButtonText.setTextColor(activity.getResources().getColor(R.color.blue_33));
							layerButtonText.setText("下册");
							layerButtonTextParams.leftMargin = DensityUtil.dpToPx(activity, 10);
							layerButtonLayout.addView(layerButtonText);
							
							layerButtonLayout.setTapListener(new VolumeDownClickListener(activity));
						}
					}
				} else {
					// Cards that are not selected are reset to white, which clears a previous
					// highlight.
					itemView.setFillColor(0xffffffff);
				}
			}
		}
		
		//set grade tags status
		if (!StringUtils.isBlank(activity.selectedGrade)) {
			rowCount = activity.gradeContainer.getChildCount();
			for (int i=0; i<rowCount; i++) {
				LinearLayout row = (LinearLayout)activity.gradeContainer.getChildAt(i);
				for (int j=0; j<row.getChildCount(); j++) {
					GradeTagView itemView = (GradeTagView)row.getChildAt(j);
					if (itemView.getTag().toString().equals(activity.selectedGrade)) {
						itemView.setFillColor(0xff5ed0ff);
						itemView.setTextColor(0xffffffff);
					} else {
						itemView.setFillColor(0xffffffff);
						itemView.setTextColor(activity.getResources().getColor(R.color.blue_33));
					}
				}
			}
		}
		
		//set layer buttons status
		if (!StringUtils.isBlank(activity.selectedLayer)) {
			rowCount = activity.layerContainer.getChildCount();
			for (int i=0; i<rowCount; i++) {
				KyLinearLayout button = (KyLinearLayout)activity.layerContainer.getChildAt(i);
				ImageView imageView = (ImageView)button.getChildAt(0);
				TextView itemView = (TextView)button.getChildAt(1);
				if (button.getTag().toString().equals(activity.selectedLayer)) {
					button.setFillColor(0xff5ed0ff);
					imageView.setImageResource(R.drawable.radio_down);
					itemView.setTextColor(0xffffffff);
				} else {
					button.setFillColor(0xffffffff);
					imageView.setImageResource(R.drawable.radio_empty);
					itemView.setTextColor(activity.getResources().getColor(R.color.blue_33));
				}
			}
		}
	}
	
	/**
	 * Binds views and button listeners, then requests the book list; the rest of the setup happens
	 * in BookListResponseHandler when the reply arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_book);
		backButton = (KyButton) findViewById(R.id.read_book_back_btn);
		bookContainer = (LinearLayout) findViewById(R.id.read_book_book_container);
		gradeContainer = (LinearLayout) findViewById(R.id.read_book_grade_container);
		layerContainer = (LinearLayout) findViewById(R.id.read_book_layer_container);
		loadButton = (KyButton) findViewById(R.id.read_book_load_btn);
		backButton.setButtonListener(new BackClickListener(this));
		loadButton.setButtonListener(new LoadClickListener(this));
		
		// The book-list URL carries the same device and session parameters as the lesson request,
		// but no selections.
		StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
		String phoneModel = android.os.Build.MODEL.replaceAll(" ", "");
		ConfigData config = ConfigStore.load(this);
		url.append("/getAllReadingBook?").append(
				"phoneModel=" + phoneModel + "&sdkVersion="
						+ android.os.Build.VERSION.SDK + "&systemVersion="
						+ "android" + "&sid=" + config.getSid()
						+ "&mobileId=" + DeviceUtils.getMobileId(
								this));
		new HttpClient().get(url.toString(),
				new BookListResponseHandler(ReadBookActivity.this));
	}
}

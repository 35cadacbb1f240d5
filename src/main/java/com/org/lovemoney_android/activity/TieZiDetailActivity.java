/*
 * Shows one post with its author header, image grid and a paged comment list, and lets a logged-in
 * user like, follow, comment, reply and share to WeChat. onCreate builds a header view that sits
 * at adapter position 0 above the comments, then starts two independent requests: one fills the
 * header from the article detail, the other fills the comment list page by page. The `detail` and
 * `comments` fields are the shared state: every like, follow or comment callback edits them
 * locally after a 200 reply and redraws, instead of refetching. Actions that need a user first
 * check the LOGIN_STATE preference and open the login screen otherwise.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.popup.ShareDialog;
import com.org.lovemoney_android.adapter.ImgAdapter;
import com.org.lovemoney_android.adapter.PingLunAdapter;
import com.org.lovemoney_android.bean.ArticalDetailBean;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.PingLunListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.ImageLoader;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.MyGridView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class TieZiDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

	@BindView(R.id.toobar)
	Toolbar toobar;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@BindView(R.id.iv_dianzan)
	ImageView iv_dianzan;
	@BindView(R.id.tv_dianzan)
	TextView tv_dianzan;
	@BindView(R.id.swipe_target)
	RecyclerView swipeTarget;

	/**
	 * Preference store read for USER_ID and LOGIN_STATE on each action, so a login made elsewhere
	 * is seen without recreating the activity.
	 */
	PrefsHelper spUtils;
	/**
	 * Read from the launching Intent; 0 when the extra is absent, and that value is still sent to
	 * the server.
	 */
	private int articleId;
	private ImageView photoView, followIcon, locationIcon;
	private TextView nameText, timeText, fansText, contentText, themeText,
			addressText, commentCountText, likeCountText;
	private MyGridView picGrid;
	private PingLunAdapter commentAdapter;
	/**
	 * Null until the detail request succeeds; the follow, like and comment entry points test it
	 * because the request methods dereference it unguarded.
	 */
	private ArticalDetailBean.DetailBean detail;
	/**
	 * Backing list handed to the comment adapter; index i here is adapter position i + 1 because
	 * of the header view.
	 */
	private ArrayList<PingLunListBean.PingLunBean> comments = new ArrayList<>();
	/**
	 * The most recent page returned by the server, kept only so onLoadMore can tell whether
	 * another page may exist.
	 */
	private ArrayList<PingLunListBean.PingLunBean> loadedComments;
	/**
	 * 1-based page number of the last requested comment page; reset to 1 by refresh and after
	 * posting a comment.
	 */
	private int page = 1;
	@BindView(R.id.ll_pinglun)
	LinearLayout ll_pinglun;
	@BindView(R.id.im_empty)
	View imEmpty;

	private String userId;
	View headerView;
	ImgAdapter imgAdapter;
	/**
	 * Same list instance is given to the grid adapter and to the image viewer Intent, so it is
	 * cleared and refilled in place rather than replaced.
	 */
	ArrayList<String> imgUrls = new ArrayList<>();

	/**
	 * Holds only the latest comment dialog; the send button dismisses whatever this field holds
	 * when pressed.
	 */
	MaterialDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiezi_detail_layout);
		ButterKnife.bind(this);
		initToolbar(this, toobar, "详情", "");
		// Default 0 is passed on to every request if the caller gave no id.
		articleId = getIntent().getIntExtra("articleId", 0);
		spUtils = PrefsHelper.getInstance(getApplicationContext());
		userId = spUtils.getString("USER_ID");
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		swipeTarget.setLayoutManager(layoutManager);
		// Inflated without a parent because the adapter, not a ViewGroup, will host it as a
		// header.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.top_item_tiezi, null);
		photoView = headerView.findViewById(R.id.iv_photo);
		followIcon = headerView.findViewById(R.id.iv_guanzhu);
		locationIcon = headerView.findViewById(R.id.iv_location);
		nameText = headerView.findViewById(R.id.tv_name);
		timeText = headerView.findViewById(R.id.tv_time);
		fansText = headerView.findViewById(R.id.tv_fensi);
		contentText = headerView.findViewById(R.id.tv_content);
		themeText = headerView.findViewById(R.id.tv_theme);
		addressText = headerView.findViewById(R.id.tv_location);
		commentCountText = headerView.findViewById(R.id.tv_count);
		likeCountText = headerView.findViewById(R.id.tv_zan_count);
		picGrid = headerView.findViewById(R.id.gv_pic);
		imgAdapter = new ImgAdapter(this, R.layout.list_item_img, imgUrls);
		picGrid.setAdapter(imgAdapter);
		// Tapping a thumbnail opens the full-screen viewer at that index with the whole URL list.
		picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView,
					View view, int position, long l) {
				Intent intent = new Intent(TieZiDetailActivity.this,
						ShowImgActivity.class);
				intent.putExtra("position", position);
				intent.putStringArrayListExtra("imgs", imgUrls);
				startActivity(intent);
			}
		});
		commentAdapter = new PingLunAdapter(R.layout.list_item_pinglun, comments);
		// The header must be added before the comments arrive; it shifts every comment's adapter
		// position by one.
		commentAdapter.addHeaderView(headerView);
		swipeTarget.setAdapter(commentAdapter);
		swipeToLoadLayout.setRefreshEnabled(true);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		// Both loads start at once and may finish in either order; the header and the list are
		// filled independently.
		loadArticleDetail();
		loadComments(page);
		commentAdapter
				.setListener(new PingLunAdapter.OnPingLunClickListener() {
					@Override
					public void onLikeClick(int position) {
						if (!spUtils.getBoolean("LOGIN_STATE", false))
							LoginActivity.launch(TieZiDetailActivity.this);
						else {
							// Adapter positions include the header, so position - 1 maps back into
							// `comments`; for example, a tap on adapter position 3 acts on
							// comments.get(2).
							if ("yes".equals(comments.get(
									position - 1).getClickboolean()))
								unlikeComment(position - 1);
							else
								likeComment(position - 1);
						}
					}
					@Override
					public void onReplyClick(int position) {
						if (!spUtils.getBoolean("LOGIN_STATE", false))
							LoginActivity.launch(TieZiDetailActivity.this);
						else
							showCommentDialog(position - 1);
					}
				});
		followIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!spUtils.getBoolean("LOGIN_STATE", false))
					LoginActivity.launch(TieZiDetailActivity.this);
				else {
					// Ignored until the detail has loaded, since the follow calls read the author
					// id from it.
					if (detail != null) {
						// The server's "yes" flag picks the direction; anything else, including
						// null, counts as not followed.
						if ("yes".equals(detail.getFollowboolean()))
							unfollowAuthor();
						else
							followAuthor();
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read so requests made after returning from the login screen carry the new user id.
		userId = spUtils.getString("USER_ID");
	}

	@OnClick({ R.id.ll_zan, R.id.ll_pinglun, R.id.ll_share })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ll_zan:
			if (!spUtils.getBoolean("LOGIN_STATE", false)) {
				LoginActivity.launch(TieZiDetailActivity.this);
			} else {
				if (detail != null) {
					// "yes" means already liked, so a second tap removes the like.
					if ("yes".equals(detail.getClickboolean()))
						unlikeArticle();
					else if (detail != null) {
						likeArticle();
					}
				}
			}
			break;
		case R.id.ll_pinglun:
			if (!spUtils.getBoolean("LOGIN_STATE", false))
				LoginActivity.launch(TieZiDetailActivity.this);
			else if (detail != null)
				showCommentDialog(-1);
			break;
		case R.id.ll_share:
			// The share link carries the current user id and the article id; sharing does not
			// require login, so userId may be absent here.
			String href = "https://server3.example/loveMoney/json/share.html?userId="
					+ userId + "&articleId=" + articleId;
			showShareDialog(href);
			break;
		}
	}

	/**
	 * Builds a bottom sheet for entering text. position -1 posts an article comment; any other
	 * value is an index into `comments` for a reply.
	 */
	private void showCommentDialog(final int position) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_send_layout, null);
		final AppCompatEditText editText = view
				.findViewById(R.id.et_content);

		view.findViewById(R.id.bt_send).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String content = editText.getText().toString();
						// Blank input is ignored and the dialog stays open.
						if (TextUtils.isEmpty(content))
							return;
						dialog.dismiss();
						if (position == -1)
							postComment(content);
						else
							replyToComment(content, position);
					}
				});

		// A fresh dialog is built each call and stored in the field the send handler dismisses.
		dialog = new MaterialDialog.Builder(this).customView(view, false).build();

		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Full screen width, bottom gravity and zero decor padding make the dialog span the bottom
		// edge.
		params.width = MyApp.screenWidth;
		Window window = dialog.getWindow();
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.bottom_dialog);

		window.getDecorView().setPadding(0, 0, 0, 0);
		window.getDecorView().setBackgroundColor(Color.WHITE);
		// Window attributes are set before show so the first frame already uses them.
		dialog.show();
	}

	/**
	 * Fetches the article and fills every header view from it; also sets `detail`, which the
	 * action methods depend on.
	 */
	private void loadArticleDetail() {
		OkGo.<BaseResponse<ArticalDetailBean>>get("https://server3.example/loveMoney/makeMoneyApi/articleDetail")
				.params("articleId", articleId)
				.params("userId", userId)
				.execute(new DialogCallback<BaseResponse<ArticalDetailBean>>(
						this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<ArticalDetailBean>> response) {
						BaseResponse<ArticalDetailBean> body = response
								.body();
						// Only code 200 counts as success; other codes show the server message and
						// leave `detail` unchanged.
						if (body.getCode() == 200) {
							detail = body.getData().getDetail();
							if (detail != null) {
								ImageLoader.loadWithPlaceholder(
										TieZiDetailActivity.this,
										detail.getUserHead(),
										photoView,
										R.mipmap.pdefault);
								nameText.setText(detail
										.getNickName());
								timeText.setText(detail.getTime());
								// The content arrives with literal backslash-n pairs, which are
								// turned into real line breaks.
								contentText.setText(detail
										.getContent().replace(
												"\\n", "\n"));
								themeText.setText("#"
										+ detail.getThemeName());
								// Location icon and text are hidden together when the address is
								// empty or null.
								if (TextUtils.isEmpty(detail
										.getAddress())) {
									locationIcon
											.setVisibility(View.GONE);
									addressText
											.setVisibility(View.GONE);
								} else {
									locationIcon
											.setVisibility(View.VISIBLE);
									addressText
											.setVisibility(View.VISIBLE);
									addressText.setText(detail
											.getAddress());
								}
								commentCountText.setText("评论（"
										+ detail.getCommentNum()
										+ "）");
								likeCountText.setText("赞"
										+ detail.getClickNum());
								fansText.setText("粉丝："
										+ detail.getFans());
								// A null list keeps the previous images; a non-null one replaces
								// them in the shared list before the grid is notified.
								if (detail.getPiclist() != null) {
									imgUrls.clear();
									imgUrls.addAll(detail
											.getPiclist());
								}
								imgAdapter.notifyDataSetChanged();
								// The follow icon and the like icon and colour reflect the
								// server's "yes" flags for this user.
								if ("yes".equals(detail
										.getFollowboolean()))
									followIcon
											.setImageResource(R.drawable.icon_yiguanzhu);
								else
									followIcon
											.setImageResource(R.drawable.icon_guazhu);
								if ("yes".equals(detail
										.getClickboolean())) {
									iv_dianzan
											.setImageResource(R.drawable.icon_home_yidianzan);
									tv_dianzan
											.setTextColor(getResources()
													.getColor(
															R.color.az_FF7B2C));
								} else {
									iv_dianzan
											.setImageResource(R.drawable.icon_home_dianzan);
									tv_dianzan.setTextColor(getResources()
											.getColor(
													R.color.az_333333));
								}
							}
						} else
							ToastUtils.showShort(TieZiDetailActivity.this, body.getMsg());
					}
				});
	}

	/**
	 * Requests one page of 10 comments. Page 1 replaces the list and any other page appends to it;
	 * both paths pass the same list back to the adapter.
	 */
	private void loadComments(final int page) {
		// The parameter `page` shadows the field; the callback uses the value captured at call
		// time.
		OkGo.<BaseResponse<PingLunListBean>>post("https://server3.example/loveMoney/makeMoneyApi/acticleCommentList")
				.params("page", page)
				.params("articleId", articleId)
				.params("limit", 10)
				.params("userId", userId)
				.execute(new DialogCallback<BaseResponse<PingLunListBean>>(
						this, false) {

					@Override
					public void onSuccess(
							Response<BaseResponse<PingLunListBean>> response) {
						// Both swipe indicators are stopped before the code is checked, so they
						// also stop on a server error.
						swipeToLoadLayout.setLoadingMore(false);
						swipeToLoadLayout.setRefreshing(false);
						BaseResponse<PingLunListBean> body = response
								.body();
						int code = body.getCode();
						if (code == 200) {
							PingLunListBean datas = body.getData();

							// Kept for the onLoadMore size test; the cast assumes the bean returns
							// an ArrayList.
							loadedComments = (ArrayList<PingLunListBean.PingLunBean>) datas
									.getDetail();
							// Example: after pages 1 and 2 hold 20 items, a refresh that returns
							// 10 leaves exactly those 10, while loading page 3 would make 30.
							if (page == 1) {
								comments.clear();
								comments.addAll(loadedComments);
								commentAdapter.setNewData(comments);
							} else {
								comments.addAll(loadedComments);
								commentAdapter.setNewData(comments);
							}
						} else {
							ErrorHandler.handleErrorCode(code, TieZiDetailActivity.this, null);
							ToastUtils.showShort(TieZiDetailActivity.this, body.getMsg());
						}
					}
				});
	}

	// Load the next page of comments
	@Override
	public void onLoadMore() {
		// A page shorter than the limit of 10 is treated as the last one; null means no page has
		// loaded yet. Example: a last page of 7 stops here, and a last page of exactly 10 asks for
		// the next page, which may come back empty.
		if (loadedComments == null || loadedComments.size() < 10) {
			ToastUtils.showShort(this, "没有更多数据了");
			swipeToLoadLayout.setLoadingMore(false);
		} else {
			page++;
			loadComments(page);
		}
	}

	// Pull to refresh: reload the article and the first page of comments
	@Override
	public void onRefresh() {
		loadArticleDetail();
		// Resetting before the call makes loadComments replace the list instead of appending.
		page = 1;
		loadComments(page);
	}

	/**
	 * Follows the article's author. Callers must ensure `detail` is non-null. On success the local
	 * follow flag, the fan count and the icon are updated without refetching.
	 */
	private void followAuthor() {
		// Shown before the request and dismissed in onFinish, which OkGo runs after both success
		// and error.
		loadingDialog.show();
		OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/followFans")
				.params("userId", userId)
				.params("acticleuserId", detail.getActicleuserId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"关注成功");
							detail.setFollowboolean("yes");
							// The fan count is stored as a string, so it is parsed, incremented
							// and written back; for example, "12" becomes "13".
							detail.setFans(String.valueOf(Integer
									.parseInt(detail.getFans()) + 1));
							fansText.setText("粉丝："
									+ detail.getFans());
							followIcon
									.setImageResource(R.drawable.icon_yiguanzhu);
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Reverse of followAuthor with the same preconditions; it decrements the parsed fan count and
	 * clears the flag to "no".
	 */
	private void unfollowAuthor() {
		loadingDialog.show();
		OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/cancelFollowFans")
				.params("userId", userId)
				.params("acticleuserId", detail.getActicleuserId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"取消成功");
							detail.setFans(String.valueOf(Integer
									.parseInt(detail.getFans()) - 1));
							fansText.setText("粉丝："
									+ detail.getFans());
							detail.setFollowboolean("no");
							followIcon
									.setImageResource(R.drawable.icon_guazhu);
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Likes the article itself, sending the id from `detail` rather than the Intent extra; on
	 * success it bumps the count and switches the bottom bar to the liked icon and colour.
	 */
	private void likeArticle() {
		loadingDialog.show();
		OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/articleDianzan")
				.params("userId", userId)
				.params("articleId", detail.getArticleId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"点赞成功");
							detail.setClickboolean("yes");
							detail.setClickNum(detail
									.getClickNum() + 1);
							likeCountText.setText("赞"
									+ detail.getClickNum());
							iv_dianzan
									.setImageResource(R.drawable.icon_home_yidianzan);
							tv_dianzan.setTextColor(getResources()
									.getColor(R.color.az_FF7B2C));
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Removes the article like; mirrors likeArticle with a decrement and the unliked icon and
	 * colour.
	 */
	private void unlikeArticle() {
		loadingDialog.show();
		OkGo.<BaseResponse<BaseBean>>post(
						"https://server3.example/loveMoney/makeMoneyApi/cancelArticleDianzan")
				.params("userId", userId)
				.params("articleId", detail.getArticleId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"取消成功");
							detail.setClickboolean("no");
							detail.setClickNum(detail
									.getClickNum() - 1);
							likeCountText.setText("赞"
									+ detail.getClickNum());
							iv_dianzan
									.setImageResource(R.drawable.icon_home_dianzan);
							tv_dianzan.setTextColor(getResources()
									.getColor(R.color.az_333333));
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Posts a top-level comment; on success it increments the header count and reloads page 1 so
	 * the new comment appears in the list.
	 */
	private void postComment(String comment) {
		loadingDialog.show();
		OkGo.<BaseResponse<BaseBean>>post(
						"https://server3.example/loveMoney/makeMoneyApi/commentArticle")
				.params("commentContent", comment)
				.params("userId", userId)
				.params("articleId", detail.getArticleId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"评论成功");
							detail.setCommentNum(detail
									.getCommentNum() + 1);
							commentCountText.setText("评论（"
									+ detail.getCommentNum()
									+ "）");
							// Written through the outer reference because no local shadows the
							// field here; loadComments then receives 1.
							TieZiDetailActivity.this.page = 1;
							loadComments(page);
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Likes comments[position], where position is already header-adjusted; on success that bean's
	 * flag and count change locally and the whole list is redrawn.
	 */
	private void likeComment(final int position) {
		loadingDialog.show();
		// Unlike the article calls, this one sends the Intent's articleId field, not the one from
		// `detail`.
		OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/commentDianzan")
				.params("userId", userId)
				.params("articleId", articleId)
				.params("commentId",
						comments.get(position).getCommentId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"点赞成功");
							PingLunListBean.PingLunBean pingLunBean = comments
									.get(position);
							pingLunBean.setClickboolean("yes");
							pingLunBean.setClickNum(pingLunBean
									.getClickNum() + 1);
							commentAdapter.notifyDataSetChanged();
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Removes a comment like; mirrors likeComment with the flag set to "no" and the count
	 * decremented.
	 */
	private void unlikeComment(final int position) {
		loadingDialog.show();
		OkGo.<BaseResponse<BaseBean>>post(
						"https://server3.example/loveMoney/makeMoneyApi/cancelCommentDianzan")
				.params("userId", userId)
				.params("articleId", articleId)
				.params("commentId",
						comments.get(position).getCommentId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"取消成功");
							PingLunListBean.PingLunBean pingLunBean = comments
									.get(position);
							pingLunBean.setClickboolean("no");
							pingLunBean.setClickNum(pingLunBean
									.getClickNum() - 1);
							commentAdapter.notifyDataSetChanged();
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Sends a reply to comments[position], passing the comment id and the comment's buserId; on
	 * success only that comment's reply count rises locally, and the reply text itself is not
	 * added to the list.
	 */
	private void replyToComment(String content, final int position) {
		loadingDialog.show();
		OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/commentPeople")
				.params("replycontent", content)
				.params("replyuserId", userId)
				.params("articleId", articleId)
				.params("commentId",
						comments.get(position).getCommentId())
				.params("buserId",
						comments.get(position).getBuserId())
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(
							Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> body = response
								.body();
						if (body.getCode() == 200) {
							ToastUtils.showShort(
									getApplicationContext(),
									"回复成功");
							PingLunListBean.PingLunBean pingLunBean = comments
									.get(position);
							pingLunBean.setCommentNum(pingLunBean
									.getCommentNum() + 1);
							commentAdapter.notifyDataSetChanged();
						} else {
							ToastUtils.showShort(
									getApplicationContext(),
									body.getMsg());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();
					}
				});
	}

	ShareDialog shareDialog;

	/**
	 * The first option shares to a WeChat chat and the second to the timeline; each closes the
	 * dialog after sending.
	 */
	private void showShareDialog(final String url) {
		shareDialog = new ShareDialog(this);
		shareDialog.setChoiceListener(new ShareDialog.ShareChoiceListener() {
			@Override
			public void onFirstClick() {
				shareToWeChat(false, url);
				shareDialog.dismiss();
			}

			@Override
			public void onSecondClick() {
				shareToWeChat(true, url);
				shareDialog.dismiss();
			}
		});
		shareDialog.show();
	}

	/**
	 * Builds a WeChat webpage message for the given URL and sends it to a chat or to the timeline.
	 * The WX_SHARE preference is set to true before sending, whatever the outcome.
	 */
	public void shareToWeChat(boolean timeline, String url) {
		spUtils.putBoolean("WX_SHARE", true);
		IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(),
				"YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// 标题
		if (!timeline) {
			msg.title = "0元开店，0元购物！商城分销最高可得60%佣金";
			msg.description = "共建社区，共享平台，共享收益；共同打造属于我们的未来，经营我们的事业！";
		} else {
			msg.title = "0元开店，0元购物！商城分销最高可得60%佣金";
		}
		// The launcher icon is decoded as the thumbnail.
		msg.setThumbImage(BitmapFactory.decodeResource(getApplicationContext()
				.getResources(), R.mipmap.ic_launcher));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		req.message = msg;
		// The current time gives each request a distinct transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		api.sendReq(req);
	}
}

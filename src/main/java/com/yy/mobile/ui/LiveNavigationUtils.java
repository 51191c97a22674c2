/*
 * Static helpers that open live-room screens. Most go through NavigationUtils' slide start. The
 * two replay launchers instead report a play record to ILiveCore first, then start the replay
 * screen directly, with the replay fields packed as string-keyed extras. One private helper leaves
 * whichever channel is active: the channel link core if it holds a channel, otherwise the live kit
 * channel manager.
 */
package com.yy.mobile.ui;

import android.content.Context;
import android.content.Intent;

import com.yy.mobile.baseapi.NavigationUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.live.LiveCore.ILiveCore;

/**
 * 直播页面跳转辅助类
 */
public class LiveNavigationUtils {
	private static final String TAG = "LiveNavigationUtils";

	public static void slideStartActivity(Context context, Intent intent) {
		NavigationUtils.slideStartActivity(context, intent);
	}

	public static void slideStartLiveTemplateActivity(Context context, Intent intent) {
		NavigationUtils.slideStartLiveTemplateActivity(context, intent);
	}

	/**
	 * Reports the play record for this anchor uid and replay id before building the intent, so it
	 * is sent even if the launch fails. Extras are read back by the replay screen under these
	 * exact keys. FLAG_ACTIVITY_CLEAR_TOP means that if a MobileLiveReplayActivity is already in
	 * the task, the activities above it are cleared instead of stacking a second copy.
	 */
	public static void toMobileLiveReplayWithTitle(final Context context, String data,
												   long uid, //创建频道的人 也即主播的uid
												   String playUrl,String imgUrl, String title,
												   int toMobileLiveReplayPath) {
		CoreFactory.getCore(ILiveCore.class).sendPlayRecord(uid, data);
		Intent intent = new Intent(context, MobileLiveReplayActivity.class);
		intent.putExtra("data_replay_id", data);
		intent.putExtra("data_replay_uid", uid);
		intent.putExtra("data_replay_url", playUrl);
		intent.putExtra("data_replay_imgurl", imgUrl);
		intent.putExtra("data_replay_title", title);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("to_mobile_live_replay_path", toMobileLiveReplayPath);
		context.startActivity(intent);
	}

	/**
	 * Same flow as toMobileLiveReplayWithTitle, plus the extra "data_replay_type". Callers that
	 * need the replay type must use this variant, because the title variant never sets that key.
	 */
	public static void toMobileLiveReplayWithType(final Context context, String data,
												  long uid, //创建频道的人 也即主播的uid
												  String playUrl,String imgUrl, String title,
												  int toMobileLiveReplayPath,
												  int type) {
		CoreFactory.getCore(ILiveCore.class).sendPlayRecord(uid, data);
		Intent intent = new Intent(context, MobileLiveReplayActivity.class);
		intent.putExtra("data_replay_id", data);
		intent.putExtra("data_replay_uid", uid);
		intent.putExtra("data_replay_url", playUrl);
		intent.putExtra("data_replay_imgurl", imgUrl);
		intent.putExtra("data_replay_title", title);
		intent.putExtra("data_replay_type", type);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("to_mobile_live_replay_path", toMobileLiveReplayPath);
		context.startActivity(intent);
	}


	/**
	 * 跳转转座界面
	 * @param context
	 */
	public static void toTurnChairAttachActivity(Context context) {
		// Starts SwivelChairActivity unconditionally. toSwivelChairActivity applies the
		// already-created check.
		Intent turnChairIntent = new Intent(context, SwivelChairActivity.class);
		slideStartActivity(context,turnChairIntent);
	}

	/**
	 * 转座附属转盘界面
	 * @param context
	 */
	public static void toTurnTableAttachedActivity(Context context) {
		Intent intent = new Intent(context,TurnTableAttachedActivity.class);
		slideStartActivity(context,intent);
	}

	/**
	 * Leaves exactly one channel system per call. If the channel link core reports any state other
	 * than No_Channel, only it is told to leave; the live kit channel manager is used only as the
	 * fallback.
	 */
	private static void ensureLeaveChannel(){
		if(ICoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.No_Channel) {
			MLog.info(TAG, "leave channel link core");
			ICoreManagerBase.getChannelLinkCore().leaveChannel();
		}else{
			MLog.info(TAG, "not in channel link core, leave live kit channel");
			LiveKitChannelManager.getInstance().leave();
		}
	}
	/**
	 * 跳转转座界面，界面未创建时才启动
	 * @param context
	 */
	public static void toSwivelChairActivity(Context context) {
		try {
			// Relies on a static flag kept by SwivelChairActivity, so a second call while that
			// screen exists does nothing.
			if (!SwivelChairActivity.isCreateTurnChairAttachedActivity) {
				Intent intent = new Intent(context, SwivelChairActivity.class);
				slideStartActivity(context,intent);
			}
		} catch (Throwable e) {
			// Any Throwable from building or starting the intent is logged here and not rethrown
			// to the caller.
			MLog.error(context, "[kaede][start activity exception] parcel data too large!", e);
		}
	}

	public static void toMobileLiveReplayLeaveActivity(Context context, ReplayLeaveInfo replayLeaveInfo) {
		Intent intent = new Intent(context, MobileLiveReplayLeaveActivity.class);
		// The leave info travels as a single extra under the key defined by the target activity,
		// which reads it back with the same constant.
		intent.putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, replayLeaveInfo);
		slideStartActivity(context, intent);
	}
}

/*
 * Builds a match lineup share card for two teams, renders it off-screen to a bitmap, saves it as a
 * PNG and then offers it for sharing. onCreate inflates the layout and calls bindViews, which
 * looks up every view and then calls populateData. populateData fills in the match info, lays out
 * both lineups through bindShareData, draws the QR code, renders rootView with renderToBitmap and
 * saves it with saveBitmapToFile. About 200 ms later, showShareDialog either hands the file to the
 * system share sheet or opens a reused in-app share dialog.
 */
package com.bm.live2.score.ui.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.data.FootballBattleArrayShareData;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.sharesdk.FootballBattleArrayShareDialog;
import com.bm.live2.common.sharesdk.system.SystemShareManager;
import com.bm.live2.common.sharesdk.system.SystemShareUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.FootballLineupShareView;
import com.google.android.flexbox.FlexboxLayout;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FootballBattleArrayImgShowDialog2 extends Dialog {

    /**
     * Used as the context for image loading, lineup item views, resources, both share paths and
     * the media scan broadcast.
     */
    private Activity activity;
    private FootballBattleArrayShareData shareData;

    private View rootView;
    private ImageView hostLogo;
    private TextView hostName;
    private TextView league;
    private TextView versusText;
    private TextView matchTime;
    private ImageView guestLogo;
    private TextView guestName;
    private ImageView qrCode;

    private TextView hostCoachName;
    private TextView hostFormation;
    private TextView guestCoachName;
    private TextView guestFormation;
    private FootballLineupShareView hostGoalkeeperView;
    private FootballLineupShareView guestGoalkeeperView;
    private FlexboxLayout hostLineup;
    private FlexboxLayout guestLineup;

    private TextView refereeName;
    private ImageView hostLogo2;
    private ImageView guestLogo2;

    /**
     * Created lazily on the first in-app share and reused after that, so its file path and
     * listener stay the ones from that first call.
     */
    private FootballBattleArrayShareDialog shareDialog;

    /**
     * Width in pixels that each formation row is divided among; set in populateData to the screen
     * width minus 114dp.
     */
    private int contentWidth;

    private FlexboxLayout.LayoutParams lineupParams;

    public FootballBattleArrayImgShowDialog2(@NonNull Activity activity, FootballBattleArrayShareData shareData) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.shareData = shareData;
    }

    /**
     * Measures the view with both sizes as EXACTLY, lays it out at the origin and draws it onto a
     * new ARGB_8888 bitmap, so the view does not need to be shown on screen first.
     */
    private Bitmap renderToBitmap(View v, int maxWidth, int maxHeight) {
        v.measure(
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
        //设置大小
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Fill with white first so transparent parts of the layout come out white in the saved
        // PNG.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return returnedBitmap;
    }

    private void bindViews() {
        hostLogo = findViewById(R.id.iv_host_logo);
        hostName = findViewById(R.id.tv_host_name2);
        league = findViewById(R.id.tv_league);
        versusText = findViewById(R.id.tv_vs);
        matchTime = findViewById(R.id.tv_time);
        guestLogo = findViewById(R.id.iv_guest_logo);
        guestName = findViewById(R.id.tv_guest_name);
        qrCode = findViewById(R.id.iv_qr_code);

        hostCoachName = findViewById(R.id.tvCoachNickNameHost);
        hostFormation = findViewById(R.id.tvHostFormation);
        guestCoachName = findViewById(R.id.tvCoachNickNameAway);
        guestFormation = findViewById(R.id.tvFormationAway);

        hostGoalkeeperView = findViewById(R.id.fpyHostPos0);
        guestGoalkeeperView = findViewById(R.id.fpyGuestPos0);
        hostLineup = findViewById(R.id.flHost);
        guestLineup = findViewById(R.id.flAway);

        refereeName = findViewById(R.id.tv_referee_name);
        hostLogo2 = findViewById(R.id.iv_host_logo_2);
        guestLogo2 = findViewById(R.id.iv_guest_logo_2);

        // rootView must be bound before populateData, which renders it into the share bitmap; the
        // click listener goes on its parent so taps there dismiss the dialog.
        rootView = findViewById(R.id.root_view);
        ((View) rootView.getParent()).setOnClickListener(this::onRootClicked);

        // Called last because it writes to every field looked up above.
        populateData();
    }


    private void onRootClicked(View view) {
        dismiss();
    }

    /**
     * Broadcasts a media scanner request for the file's Uri so the saved image can be indexed;
     * returns quietly when the file or the activity is null.
     */
    private void scanMediaFile(File photoFile) {
        if (null == photoFile) {
            return;
        }
        if (null == activity) {
            return;
        }
        Uri localUri = Uri.fromFile(photoFile);
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        activity.sendBroadcast(localIntent);
    }

    /**
     * Writes the bitmap as a quality-100 PNG into a "dq" folder in external storage, named by the
     * current time to the second, so two saves within the same second get the same name. Any
     * exception is printed and yields null, which the caller checks.
     */
    private File saveBitmapToFile(Bitmap bitmap) {
        File imgFile = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dq";
            File dir = new File(path);
            if (!dir.exists()) {
                // If this fails, opening the stream below throws, and the method returns null.
                dir.mkdir();
            }
            imgFile = new File(dir, "image_" + simpleDateFormat.format(new Date()) + ".png");
            try (FileOutputStream fos = new FileOutputStream(imgFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imgFile;
    }

    /**
     * Ascending by position; for example, positions 3, 1, 2 sort to 1, 2, 3.
     */
    private static int compareHostByPosition(MatchLineupItemBean o1, MatchLineupItemBean o2) {
        return Integer.compare(o1.getPosition(), o2.getPosition());
    }

    private static int compareGuestByPosition(MatchLineupItemBean o1, MatchLineupItemBean o2) {
        return Integer.compare(o1.getPosition(), o2.getPosition());
    }

    /**
     * Fills the coach and formation labels, using "-" when a value is empty, then lays out each
     * team: its list is sorted by position, the position-0 player goes to the fixed goalkeeper
     * view, and players are taken from the sorted list in order to fill the rows given by the
     * formation string. Host items are bound with true and guest items with false.
     */
    private void bindShareData(FootballBattleArrayShareData data) {
        String hostCoach = data.getHostCoachName();
        String hostFormationText = data.getHostFormation();
        String guestCoach = data.getGuestCoachName();
        String guestFormationText = data.getGuestFormation();
        hostCoachName.setText(TextUtils.isEmpty(hostCoach) ? "-" : ("" + hostCoach));
        hostFormation.setText(TextUtils.isEmpty(hostFormationText) ? "阵型：-" : ("阵型：" + hostFormationText));
        guestCoachName.setText(TextUtils.isEmpty(guestCoach) ? "-" : ("" + guestCoach));
        guestFormation.setText(TextUtils.isEmpty(guestFormationText) ? "阵型：-" : ("阵型：" + guestFormationText));

        List<MatchLineupItemBean> hostList = data.getHostList();
        if (null != hostList && !hostList.isEmpty()) {
            // 按position排序
            Collections.sort(hostList, (o1, o2) -> compareHostByPosition(o1, o2));

            // 门将位置相对固定，单独方式
            MatchLineupItemBean pos0 = data.getHostPos0();
            hostGoalkeeperView.bindData(pos0, true);
            hostGoalkeeperView.setVisibility(View.VISIBLE);
            // Cleared before adding so that binding again does not stack rows from an earlier
            // pass.
            hostLineup.removeAllViews();

            // 主队阵型
            if (!TextUtils.isEmpty(hostFormationText) && hostFormationText.contains("-")) {
                // For example, "4-4-2" splits into rows of 4, 4 and 2 players, so linesCount is 3.
                String[] formations = hostFormationText.split("-");
                int linesCount = formations.length;
                int[] intFormations = new int[linesCount];
                for (int i = 0; i < formations.length; i++) {
                    intFormations[i] = Integer.parseInt(formations[i]);
                }

                // k walks the sorted list across all rows, so "4-4-2" uses entries 0 to 9, row by
                // row.
                int k = 0;
                for (int i = 0; i < linesCount; i++) {
                    int formation = intFormations[i];
                    // Each player gets an equal share of the row: with contentWidth at 738 px, a
                    // row of 4 gives 184 px per item. The 160dp height is split evenly across the
                    // rows, a third each for three rows.
                    int layoutWidth = contentWidth / formation;
                    int layoutHeight = DensityUtil.dp2px(160) / linesCount;

                    for (int j = 0; j < formation; j++) {
                        MatchLineupItemBean lineupBean = hostList.get(k++);
                        FootballLineupShareView itemView = new FootballLineupShareView(activity);
                        itemView.bindData(lineupBean, true);
                        lineupParams = new FlexboxLayout.LayoutParams(layoutWidth, layoutHeight);
                        itemView.setLayoutParams(lineupParams);
                        hostLineup.addView(itemView);
                    }
                }
            }
        }

        // The guest side repeats the host steps with its own list, goalkeeper and formation, bound
        // with false.
        List<MatchLineupItemBean> guestList = data.getGuestList();
        if (null != guestList && !guestList.isEmpty()) {
            Collections.sort(guestList, (o1, o2) -> compareGuestByPosition(o1, o2));

            MatchLineupItemBean pos0 = data.getGuestPos0();
            guestGoalkeeperView.bindData(pos0, false);
            guestGoalkeeperView.setVisibility(View.VISIBLE);
            guestLineup.removeAllViews();

            // 客队阵型
            if (!TextUtils.isEmpty(guestFormationText) && guestFormationText.contains("-")) {
                String[] formations = guestFormationText.split("-");
                int linesCount = formations.length;
                int[] intFormations = new int[linesCount];
                for (int i = 0; i < formations.length; i++) {
                    intFormations[i] = Integer.parseInt(formations[i]);
                }

                int k = 0;
                for (int i = 0; i < linesCount; i++) {
                    int formation = intFormations[i];
                    int layoutWidth = contentWidth / formation;
                    int layoutHeight = DensityUtil.dp2px(160) / linesCount;
                    for (int j = 0; j < formation; j++) {
                        MatchLineupItemBean lineupBean = guestList.get(k++);
                        FootballLineupShareView itemView = new FootballLineupShareView(activity);
                        itemView.bindData(lineupBean, false);
                        lineupParams = new FlexboxLayout.LayoutParams(layoutWidth, layoutHeight);
                        itemView.setLayoutParams(lineupParams);
                        guestLineup.addView(itemView);
                    }
                }
            }
        }
    }

    /**
     * With no share data, shows a toast and stops, so nothing is rendered, saved or shared.
     */
    private void populateData() {

        if (null == shareData) {
            ToastUtils.showShort(AppUtils.getString2(R.string.e_u));
            return;
        }

        int logoWidth = (int) AppUtils.getDimension2(R.dimen.dp_100);
        ImgLoadUtil.loadResizedMipmapPlaceholder(activity, shareData.getHostLogo(), hostLogo, logoWidth, logoWidth);
        hostName.setText(shareData.getHostName());
        // League and round are joined with no separator.
        String leagueText = shareData.getLeague() + shareData.getRound();
        league.setText(leagueText);

        String homeScore = shareData.getHostTeamScore();
        String awayScore = shareData.getGuestTeamScore();
        String scoreText;
        // Shows "VS" only when both scores are empty; otherwise each score is parsed, so "2" and
        // "1" give "2-1".
        if (TextUtils.isEmpty(homeScore) && TextUtils.isEmpty(awayScore)) {
            scoreText = "VS";
        } else {
            scoreText = StringParser.parseInt(homeScore) + "-" + StringParser.parseInt(awayScore);
        }
        versusText.setText(scoreText);
        String timeText = TimeUtil.formatMillis(shareData.getTime(), "MM-dd HH:mm");
        matchTime.setText(DefaultV.safeString(timeText));
        ImgLoadUtil.loadResizedMipmapPlaceholder(activity, shareData.getGuestLogo(), guestLogo, logoWidth, logoWidth);
        guestName.setText(shareData.getGuestName());

        ImgLoadUtil.loadResizedMipmapPlaceholder(activity, shareData.getHostLogo(), hostLogo2, logoWidth, logoWidth);
        ImgLoadUtil.loadResizedMipmapPlaceholder(activity, shareData.getGuestLogo(), guestLogo2, logoWidth, logoWidth);

        String refereeNameStr = shareData.getRefereeName();
        // The referee line is hidden when there is no name.
        refereeName.setVisibility(TextUtils.isEmpty(refereeNameStr) ? View.GONE : View.VISIBLE);
        refereeName.setText(refereeNameStr);

        // Must be set before bindShareData, which divides it among the players of each formation
        // row.
        contentWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) - DisplayUtil.dpToPx(57 + 57);

        bindShareData(shareData);

        // With inScaled false, the launcher icon is decoded at its stored pixel size instead of
        // being scaled to screen density. It is then passed with the download URL to
        // CodeUtils.createImage for a 72dp square code.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap barCodeBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_5, options);
        int barCodeSize = (int) AppUtils.getDimension2(R.dimen.dp_72);
        qrCode.setImageBitmap(CodeUtils.createImage(shareData.getAppDownloadUrl(), barCodeSize, barCodeSize, barCodeBitmap));

        // The card is rendered at the screen width minus 76dp and a fixed height of 710dp,
        // independent of the dialog window's own size.
        int width = ScreenUtils.getScreenWidth(AppContext.getContext()) - (int) activity.getResources().getDimension(R.dimen.dp_76);
        int height = DensityUtil.dp2px(710);
        Bitmap bitmap = renderToBitmap(rootView, width, height);

        File file = saveBitmapToFile(bitmap);
        // The share step is posted 200 ms later on this thread's looper, after onCreate has
        // returned; if saving failed or the file no longer exists, nothing is offered.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != file && file.exists()) {
                    showShareDialog(file);
                }
            }

        }, 200);

    }

    /**
     * Uses the system share sheet with the title "分享到" when SystemShareManager reports it enabled;
     * otherwise shows the in-app share dialog.
     */
    private void showShareDialog(File shareFile) {
        if (SystemShareManager.getInstance().isEnabled()) {
            SystemShareUtil.shareImage(activity, "分享到", shareFile);
        } else {
            if (null == shareDialog) {
                shareDialog = new FootballBattleArrayShareDialog(activity, shareFile.getAbsolutePath());
                shareDialog.setOnItemClickListener(new FootballBattleArrayShareDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        // Only item position 6 is handled here: the file goes to the media
                        // scanner, this dialog closes and a toast is shown. Other positions do
                        // nothing in this listener.
                        if (6 == position) {
                            scanMediaFile(shareFile);
                            dismiss();
                            ToastUtils.showShort(AppUtils.getString2(R.string.e_k));
                        }
                    }
                });
            }
            shareDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_tf);
        // Any exception during window setup, binding or rendering is printed and swallowed, so the
        // dialog can still appear only partly filled.
        try {
            setCanceledOnTouchOutside(true);
            final Window window = getWindow();

            WindowManager.LayoutParams p = window.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            bindViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

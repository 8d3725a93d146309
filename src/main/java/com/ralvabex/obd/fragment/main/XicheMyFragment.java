/*
 * Shows the car-wash customer's personal page. onCreateView inflates a phone or pad layout and
 * wires views and click handlers in initView. It then sends two asynchronous GET requests: one for
 * the customer's profile (name and head image) and one for the discount coupons, whose count is
 * displayed. Taps open other activities or a dialog for picking a new head picture from the camera
 * or the album, and onActivityResult turns that picture into a Base64 JPEG that uploadimg posts to
 * the server. The fields loadstr, bitmapupload and errMsg are shared between these steps and the
 * network callbacks, and onResume and onPause start and stop the wave animation.
 */
package com.ralvabex.obd.fragment.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.ownerspace.MasterSpaceActivity;
import com.ralvabex.obd.carwash.model.Customerinfo;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.mine.CarActivity;
import com.ralvabex.obd.carwash.ui.mine.CouponActivity;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.widget.WaveHelper;
import com.ralvabex.obd.widget.WaveView;
import com.ralvabex.obd.ycxsrvidl.model.XcDiscountreceipt;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;
import com.ralvabex.obd.utils.Const;

@SuppressLint("ValidFragment")
public class XicheMyFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * 创建 loading
     */
    private Loading loadstr;
    /**
     * Created in initView from the wave view; onResume starts it and onPause cancels it, which
     * works because onCreateView, and so initView, runs before either.
     */
    private WaveHelper mWaveHelper;
    private int mBorderColor = Color.parseColor("#44FFFFFF");
    private int mBorderWidth = 0;
    private TextView tv_upload_headpic, tv_myname, tv_coupon_num, tv_coupon_end;
    private RoundedImageView riv_head_portrait;
    private FrameLayout fl_mycenter, fl_mycar, fl_mycoupon, fl_complaint;
    private BitmapUtils bitmapUtils;
    /**
     * No output extra is put on this intent, so the camera hands back its picture as a bitmap
     * under the extra "data", which case 1 of onActivityResult reads.
     */
    private Intent getphotofromcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 照相机
    /**
     * Built once per fragment and reused; its category, type and extra are set again each time the
     * album button is pressed.
     */
    private Intent getphotofromalbum = new Intent(Intent.ACTION_GET_CONTENT); // 手机相册
    /**
     * Holds the picked picture from onActivityResult until the upload callback, so the avatar
     * changes to it only after the server accepts the upload.
     */
    private Bitmap bitmapupload;

    private Map<String, Object> map = new HashMap<String, Object>();
    /**
     * Assigned from getActivity() in initView and used by the Loading constructor and the
     * handler's toast, so it is null until initView has run.
     */
    private FragmentActivity activity = null;
    /**
     * Written by each failure callback just before it sends message 1, which the handler prints.
     */
    private String errMsg = "";
    /**
     * Set by the one-argument constructor or, when that was not used, from getActivity() in
     * onCreateView; only its rl_nav is touched here, being hidden.
     */
    MaintabActivity maintabActivity;

    public XicheMyFragment() {

    }

    /**
     * When Android recreates the fragment it calls the no-argument constructor, so this assignment
     * is skipped and maintabActivity stays null until onCreateView fills it.
     */
    @SuppressLint("ValidFragment")
    public XicheMyFragment(Activity activity) {
        maintabActivity = (MaintabActivity) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both layouts must hold every id looked up in initView; a missing one makes a call on a
        // null view throw inside the try below, leaving the rest of the setup undone.
        if (MapApp.IS_PAD) {
            view = inflater.inflate(R.layout.pad_activity_my, null);
        } else {
            view = inflater.inflate(R.layout.activity_my, null);
        }
        try {
            if (maintabActivity == null) {
                maintabActivity = (MaintabActivity) getActivity();
            }
            // Must run before new Loading(activity), because the activity field is only assigned
            // inside initView.
            initView();
            loadstr = new Loading(activity);
            loadstr.p();
            // Both requests are asynchronous, so the view is returned before either answers; on
            // every path their callbacks end by calling loadstr.v().
            findCusinfo();
            findAllDiscountCouponById();
            maintabActivity.rl_nav.setVisibility(View.GONE);

        } catch (Exception e) {
            System.out.println(e);
        }
        return view;
    }


    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void onPause() {
        super.onPause();
        mWaveHelper.cancel();
    }


    private void initView() {
        activity = this.getActivity();
        WaveView waveView = (WaveView) view.findViewById(R.id.wave);

        waveView.setBorder(mBorderWidth, mBorderColor);
        mWaveHelper = new WaveHelper(waveView);
        waveView.setShapeType(WaveView.ShapeType.SQUARE);

        tv_upload_headpic = (TextView) view.findViewById(R.id.tv_upload_headpic);
        tv_upload_headpic.setOnClickListener(this);
        tv_myname = (TextView) view.findViewById(R.id.tv_myname);
        // The locally stored name is shown at once; findCusinfo may later replace it with the
        // server's name.
        tv_myname.setText(MapApp.getCustomName());
        tv_myname.setOnClickListener(this);
        riv_head_portrait = (RoundedImageView) view.findViewById(R.id.riv_head_portrait);
        riv_head_portrait.setOnClickListener(this);


        fl_mycenter = (FrameLayout) view.findViewById(R.id.fl_mycenter);
        fl_mycenter.setOnClickListener(this);
        fl_mycar = (FrameLayout) view.findViewById(R.id.fl_mycar);
        fl_mycar.setOnClickListener(this);
        fl_mycoupon = (FrameLayout) view.findViewById(R.id.fl_mycoupon);
        fl_mycoupon.setOnClickListener(this);
        fl_complaint = (FrameLayout) view.findViewById(R.id.fl_complaint);
        fl_complaint.setOnClickListener(this);

        tv_coupon_num = (TextView) view.findViewById(R.id.tv_coupon_num);
        tv_coupon_end = (TextView) view.findViewById(R.id.tv_coupon_end);
        // Kept hidden until the coupon request succeeds, which makes it visible beside the count.
        tv_coupon_end.setVisibility(View.INVISIBLE);
        maintabActivity.rl_nav.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWaveHelper.start();
    }

    private void findCusinfo() {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The profile request sends the id as customerId, while the coupon request sends the
            // same id as cus_id.
            params.put("customerId", MapApp.getCustomId());


            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findCustomerZoneForApp", params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                              String responseString, Throwable arg3) {
                            Log.e("findAllcarForApp", LogUtil.getLineInfo() + "*****onFailure*****" + responseString);
                            // Message 1 only makes the handler print errMsg; the user sees nothing
                            // for this failure.
                            errMsg = LogUtil.getLineInfo() + "*****onFailure*****findAllcarForApp";
                            handler.sendEmptyMessage(1);
                            loadstr.v();

                        }

                        @Override
                        public void onSuccess(int arg0, Header[] arg1,
                                              String responseString) {
                            // A reply can arrive after the fragment has left its activity;
                            // returning here avoids touching views and building BitmapUtils from a
                            // null activity.
                            if (getActivity() == null) {
                                loadstr.v();
                                return;
                            }
                            // The reply is read twice: as a ReturnMessage to check the code, where
                            // "0" means success, and as a JSONObject whose "result" string Gson
                            // maps onto Customerinfo.
                            ReturnMessage returnMessage = JsonUtil.parseObject(responseString,
                                    ReturnMessage.class);
                            if (returnMessage.getCode().equals("0")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    String result = jsonObject.getString("result");
                                    Gson gson = new Gson();
                                    Customerinfo costomerinfo = gson.fromJson(result, Customerinfo.class);

                                    // An image is loaded only for a non-empty file name, from
                                    // Const.SERVER + "/uploadimages/customerhead/" + name; for a
                                    // name "a.jpg" that is Const.SERVER +
                                    // "/uploadimages/customerhead/a.jpg". If loading fails,
                                    // BitmapUtils shows private_userpic.
                                    if (!TextUtils.isEmpty(costomerinfo.getHesadimg())) {
                                        if (!costomerinfo.getHesadimg().equals("") && costomerinfo.getHesadimg() != null) {
                                            bitmapUtils = new BitmapUtils(getActivity().getApplicationContext());
                                            bitmapUtils.configDefaultLoadFailedImage(R.drawable.private_userpic);
                                            bitmapUtils.display(riv_head_portrait, Const.SERVER+"/uploadimages/customerhead/" + costomerinfo.getHesadimg());
                                        }
                                    }
                                    // The placeholder name "未知" is swapped for the locally stored
                                    // name; if getC_name() returns null, equals throws and the
                                    // catch below toasts the exception's message.
                                    if (!costomerinfo.getC_name().equals("未知")) {
                                        tv_myname.setText(costomerinfo.getC_name());
                                    } else {
                                        tv_myname.setText(MapApp.getCustomName());
                                    }
                                    loadstr.v();
                                } catch (Exception e) {

                                    // Reached on a malformed body or a missing "result" key as
                                    // well as on a null name; the exception's message is toasted.
                                    loadstr.v();
                                    Toast.makeText(getActivity(),
                                            e.getMessage(), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } else {

                                loadstr.v();
                            }
                            loadstr.v();
                        }
                    }
            );
        } catch (Exception e) {
            System.out.println(e);
            loadstr.v();
        }
    }

    private void findAllDiscountCouponById() {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cus_id", MapApp.getCustomId());


            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findAllDiscountCouponById", params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                              String responseString, Throwable arg3) {
                            Log.e("findAllDiscountCoupon", LogUtil.getLineInfo() + "*****onFailure*****" + responseString);
                            errMsg = LogUtil.getLineInfo() + "*****onFailure*****findAllDiscountCouponById";
                            handler.sendEmptyMessage(1);
                            loadstr.v();

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] arg1,
                                              String responseString) {
                            // Only the size of the parsed list is used. Unlike findCusinfo, this
                            // callback neither checks getActivity() nor checks a response code.
                            List<XcDiscountreceipt> arm = XicheServiceUtil.findAllDiscountCouponById(responseString);
                            tv_coupon_num.setText(arm.size() + "");
                            tv_coupon_end.setVisibility(View.VISIBLE);
                            loadstr.v();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // fl_mycenter, the name and the head image all open MasterSpaceActivity; the coupon
            // entry passes type "1" to CouponActivity.
            case R.id.fl_mycenter:
                Intent intent = new Intent(getActivity(), MasterSpaceActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_mycoupon:
                Intent intents = new Intent(getActivity(), CouponActivity.class);
                intents.putExtra("type", "1");
                startActivity(intents);
                break;
            case R.id.fl_mycar:
                Intent intentcar = new Intent(getActivity(), CarActivity.class);
                startActivity(intentcar);
                break;
            case R.id.tv_upload_headpic:
                // Request codes 1 and 2 are the cases onActivityResult switches on, so changing
                // them here needs the same change there.
                showdialog(1, 2, "更换头像");
                break;
            case R.id.tv_myname:
            case R.id.riv_head_portrait:
                Intent intentcar1 = new Intent(getActivity(), MasterSpaceActivity.class);
                startActivity(intentcar1);
                break;
            case R.id.fl_complaint:
                Intent intentcom = new Intent(getActivity(), ComplaintActivity.class);
                startActivity(intentcom);
                break;
        }
    }

    /**
     * The camera sits on the negative button, the album on the neutral one and cancel on the
     * positive one. Each button dismisses the dialog after starting its activity, and the request
     * codes passed in come back to onActivityResult.
     */
    protected void showdialog(final int openCameraRequestCode, final int openAlbumRequestCode, String title) {
        Dialog dialog = new AlertDialog.Builder(
                getActivity())
                .setTitle(title)
                .setNegativeButton("拍照上传",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                startActivityForResult(getphotofromcamera,
                                        openCameraRequestCode);
                                dialog.dismiss();
                            }
                        })
                .setNeutralButton("从手机相册选择",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // CATEGORY_OPENABLE asks for content that can be opened as a
                                // stream, which case 2 of onActivityResult needs for
                                // openInputStream; the type limits the choice to images.
                                getphotofromalbum.addCategory(Intent.CATEGORY_OPENABLE);
                                getphotofromalbum.setType("image/*");
                                getphotofromalbum.putExtra("return-data", true);
                                startActivityForResult(getphotofromalbum,
                                        openAlbumRequestCode);
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The case is chosen by requestCode alone. When data, or its extras for the camera, is
        // null, nothing happens and loadstr is not called.
        switch (requestCode) {
            case 1:
            /* 取得相片 */
                if (data != null) {
                    if (data.getExtras() != null) {
                        try {
                            loadstr.p();
                            // The camera returns its picture as a Bitmap under "data"; a missing
                            // or non-bitmap value ends in the null check or the catch, each of
                            // which toasts and calls loadstr.v().
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            if (bitmap == null) {
                                Toast.makeText(getActivity(),
                                        "获取图片失败", Toast.LENGTH_SHORT).show();
                                loadstr.v();
                                return;
                            }
                            // Stored so that uploadimg's success callback can show this same
                            // bitmap without decoding it again.
                            bitmapupload = bitmap;
                            String base64 = bitmaptobase64(bitmap);
                            uploadimg(base64);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(),
                                    "获取图片失败", Toast.LENGTH_SHORT).show();
                            loadstr.v();
                        }

                    }
                }
                break;
            /* 取得圖庫 */
            case 2:
                if (data != null) {
                    try {
                        loadstr.p();
                        ContentResolver resolver = getActivity().getContentResolver();
                        Uri originalUri = data.getData(); // 获得图片的uri
                        InputStream in = resolver.openInputStream(originalUri);
                        Bitmap bitmap;
                        // The finally closes the stream even when decoding throws; decodeStream
                        // returns null for data it cannot decode, which the check below handles.
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        if (bitmap == null) {
                            Toast.makeText(getActivity(),
                                    "获取图片失败", Toast.LENGTH_SHORT).show();
                            loadstr.v();
                            return;
                        }
                        bitmapupload = bitmap;
                        String base64 = bitmaptobase64(bitmap);

                        uploadimg(base64);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(),
                                "获取图片失败", Toast.LENGTH_SHORT).show();
                        loadstr.v();
                    }

                }
                break;
        }
    }

    public void uploadimg(String base64) {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // A 60-second timeout covers the Base64 body, which is about a third larger than the
            // JPEG it encodes.
            httpClient.setTimeout(60000);
            // The Base64 JPEG goes under "picshop" and the customer id under customerId, posted as
            // form parameters.
            params.put("picshop", base64);
            params.put("customerId", MapApp.getCustomId());

            httpClient.post(Const.SERVER+"/ddycx/washingcustomers/forApp/uploadHeadImgForApp", params, new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                              String responseString, Throwable arg3) {
                            Log.e("complainForApp", LogUtil.getLineInfo() + "*****onFailure*****" + responseString);
                            errMsg = "连接服务器失败";
                            handler.sendEmptyMessage(1);
                            loadstr.v();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] arg1,
                                              String responseString) {
                            // Success needs code "0" and a "result" key; if getString throws, the
                            // catch runs, the avatar is left as it was, and no toast appears.
                            ReturnMessage returnMessage = JsonUtil.parseObject(responseString, ReturnMessage.class);
                            if (returnMessage.getCode().equals("0")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    String result = jsonObject.getString("result");
                                    // Only here is the avatar replaced, with the bitmap kept in
                                    // bitmapupload when the picture was picked.
                                    riv_head_portrait.setImageBitmap(bitmapupload);
                                    Toast.makeText(getActivity(), "上传成功！！", Toast.LENGTH_SHORT).show();
                                    loadstr.v();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    loadstr.v();
                                }
                            } else {
                                Toast.makeText(getActivity(), "上传失败！！", Toast.LENGTH_SHORT).show();
                                loadstr.v();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    /**
     * Returns the JPEG bytes as Base64 text. It returns "" for a null bitmap, and also when an
     * IOException is caught, after toasting the error.
     */
    protected String bitmaptobase64(Bitmap bitmap) {
        String result = "";

        ByteArrayOutputStream bos;
        try {
            if (null != bitmap) {
                // The first pass uses quality 80; smaller qualities are tried only if that result
                // is too large.
                int options = 80;
                bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
                // retry at lower quality until the image fits in 256 KB
                options = 60;
                // The size is measured in whole kilobytes, so the loop goes on from 263168 bytes
                // (257 × 1024) up, while 263167 bytes gives 256 and stops it. Qualities 60, 50 and
                // so on down to 0 are tried, seven passes at most. After the pass at 0, options is
                // -10 and the loop ends even if the data is still above the limit.
                while (bos.toByteArray().length / 1024 > 256 && options >= 0) {
                    bos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
                    options -= 10;
                }
                // Closing a ByteArrayOutputStream leaves its buffer readable, so toByteArray below
                // still returns the compressed data.
                bos.flush();
                bos.close();
                // Base64.DEFAULT breaks the output into lines, so the posted string contains
                // newlines.
                result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * What 1 prints errMsg to standard output, and what -100 toasts a network-error message using
     * the activity field.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    System.out.println(errMsg);
                    break;
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Sends both requests again without calling loadstr.p() first, though both callbacks still
     * call loadstr.v(); it refreshes the name, avatar and coupon count.
     */
    public void Reload() {
        findCusinfo();
        findAllDiscountCouponById();
    }
}

/*
 * Shows the detail of one article passed in as the serializable "item" extra. initView inflates
 * the detail layout into the inherited fl_content and fills each text and image view only where
 * the entity has a value. Where two fields feed one view, the later check overwrites the earlier
 * one. The back and title buttons both route to onClick, and onResume hides the title while
 * showing the back button.
 */
package com.ralvabex.obd.carwash.ui.home.news;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.EssenceInfoEntity;
import com.lidroid.xutils.BitmapUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.ralvabex.obd.utils.Const;

/*精华资讯*/
public class NewsinfoActivity extends BaseActivity implements View.OnClickListener{

    private ScrollView sv_essence_scrollview;
    private TextView tv_essence_title;
    private TextView tv_essence_writer;
    private TextView tv_essence_time;
    private TextView tv_essence_count;
    private TextView tv_essence_content;
    private ImageView iv_essence_img;
    private EssenceInfoEntity entity;
    private ActionBarActivity activity = null;
    private String title="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // A missing extra makes getTitle throw and a wrong type makes the cast throw; either
            // way the catch prints it, initView is skipped and the content area stays empty.
            this.entity =(EssenceInfoEntity) getIntent().getSerializableExtra("item");
            this.title= entity.getTitle();
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //初始化控件
    private void initView()
    {
        try
        {
            activity = this;
            View view = View.inflate(this,
                    R.layout.activity_essence_detail,null);

            fl_content.addView(view);//给framelayout的中间内容区添加一个view 对象
            ib_back.setOnClickListener(this);
            btn_title.setOnClickListener(this);
            sv_essence_scrollview=(ScrollView)view.findViewById(R.id.sv_essence_scrollview);
            tv_essence_title=(TextView) view.findViewById(R.id.tv_essence_title);
            tv_essence_writer=(TextView) view.findViewById(R.id.tv_essence_writer);
            tv_essence_time=(TextView) view.findViewById(R.id.tv_essence_time);
            tv_essence_count=(TextView) view.findViewById(R.id.tv_essence_count);
            tv_essence_content=(TextView) view.findViewById(R.id.tv_essence_content);
            iv_essence_img=(ImageView) view.findViewById(R.id.iv_essence_img);
            Date pubtime = null;
            long timediff=0;
            if(entity.getPublictime()!=null){
                pubtime = entity.getPublictime();
                Date curtime = new Date(System.currentTimeMillis());
                // Whole hours since publication, truncated by integer division: 3 hours 40 minutes
                // gives 13,200,000 ms / 3,600,000 = 3.
                timediff = (curtime.getTime()-pubtime.getTime())/(1000*60*60);

            }
            if(entity.getTitle()!=null){
                tv_essence_title.setText(entity.getTitle());
            }
            if(entity.getWriter()!=null){
                tv_essence_writer.setText(entity.getWriter());
            }
            // The formatted publish time is written first and then replaced by create_timeStr
            // whenever that is present.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if(entity.getPublictime()!=null){
                tv_essence_time.setText(df.format(pubtime));
            }
            if(entity.getCreate_timeStr()!=null){
                tv_essence_time.setText(entity.getCreate_timeStr());
            }
            // Both counters feed the same read-count label; when both are non-zero viewcount is
            // set last and wins, so comments 5 and viewcount 12 shows 12.
            if(entity.getComments()==0&&entity.getViewcount()==0){
                tv_essence_count.setText("阅读量：0");
            }else{
                if(entity.getComments()!=0){
                    tv_essence_count.setText("阅读量："+entity.getComments());
                }
                if(entity.getViewcount()!=0){
                    tv_essence_count.setText("阅读量："+entity.getViewcount());
                }

            }

            if(entity.getContent()!=null){
                tv_essence_content.setText(entity.getContent());
            }
            BitmapUtils bitmapUtils=new BitmapUtils(this);
            // Both picture fields load from the server's message upload folder into the same view;
            // when both are set, the pic request is issued second.
            if(entity.getPicpath()!=null){
                bitmapUtils.display(iv_essence_img, Const.SERVER+"/uploadimages/message/"+entity.getPicpath());
            }
            if(entity.getPic()!=null){
                bitmapUtils.display(iv_essence_img, Const.SERVER+"/uploadimages/message/"+entity.getPic());
            }

        }
        catch (Exception e)
        {
            // A failure here leaves every view after the failing step with its layout defaults.
            System.out.println(LogUtil.getLineInfo()+"*****Exception*****"+e);
        }

    }

    @Override
    public void onClick(View v) {
        // Both ids close the screen; any other id is ignored.
        switch (v.getId()) {
            case R.id.ib_back: //返回
                this.finish();
                break;
            case R.id.frameLayout: 	 //返回
                this.finish();
                break;
        }

    }
    /**
     * INVISIBLE hides the title but keeps its space in the bar, while the back button is made
     * visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        btn_title.setVisibility(View.INVISIBLE);
        ib_back.setVisibility(View.VISIBLE);
    }


}

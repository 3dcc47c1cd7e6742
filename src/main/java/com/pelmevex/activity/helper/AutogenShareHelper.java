/*
 * Shares app content to social channels and records each share on the server. shareContent is the
 * entry point: it resizes both image URLs, sends the call to a method for the share type, then
 * always starts a background task that reports the share for the board and topic. Each share
 * method builds its text, often from a string-resource template cut to 140 characters, and then
 * chooses a path by whether a WeChat app key is stored. Without a key it calls the plain
 * MCShareLaunchShareHelper methods; with one it calls shareWay with a WeChat API object. The
 * helper keeps no per-call state, so one shared instance serves all callers.
 */
package com.pelmevex.activity.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.mobcent.forum.android.util.MCResource;
import com.mobcent.base.forum.android.util.MCStringBundleUtil;
import com.mobcent.forum.android.db.SharedPreferencesDB;
import com.mobcent.forum.android.service.ShareService;
import com.mobcent.forum.android.service.impl.ShareServiceImpl;
import com.mobcent.forum.android.util.AsyncTaskLoaderImage;
import com.mobcent.forum.android.util.StringUtil;
import com.mobcent.share.android.activity.helper.MCShareLaunchShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AutogenShareHelper {
	
	/**
	 * Values of the shareType argument to shareContent; a value not handled there shares nothing
	 * but is still counted.
	 */
	public final static int SHARE_TYPE_NORMAL = 1;
	
	public final static int SHARE_TYPE_APP = 2;
	
	/**
	 * rss
	 */
	public final static int SHARE_TYPE_INFO_RSS = 3;
	
	public final static int SHARE_TYPE_INFO_WEIBO = 4;
	
	public final static int SHARE_TYPE_MUSIC = 5;
	
	public final static int SHARE_TYPE_VIDEO = 6;
	
	public final static int SHARE_TYPE_GALLERY = 7;
	
	public final static int SHARE_TYPE_ENCYCL = 8;
	
	public final static int SHARE_TYPE_ANNOUNCE= 9;
	
	/**
	 * Created eagerly; getInstance always returns this one object.
	 */
	private static final AutogenShareHelper autogenShareHelper = new AutogenShareHelper();
	
    /**
     * 微博分享最大字数
     */
    private static final int SHARE_STR_MAX_LEN = 140;
	
    private AutogenShareHelper(){
    	
    }
    
    public static AutogenShareHelper getInstance(){
    	return autogenShareHelper;
    }
    
    /**
     * Public, and also reached from shareContent for SHARE_TYPE_APP. It shares the default app
     * text and download link with no picture, passing false and null image arguments to shareWay.
     */
    public void shareAppInfo(Context context){
    	
        MCResource mcResource = MCResource.getInstance(context);
        String shareText = context.getResources().getString(
                mcResource.getStringId("mc_forum_default_share_content"));
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        // The limit counts Java chars: a 200-char text keeps chars 0 to 139, and a text of exactly
        // 140 chars is kept whole.
        if(shareText.length() > SHARE_STR_MAX_LEN){
        	shareText = shareText.substring(0, SHARE_STR_MAX_LEN);
        }
        // The API object is built before the key check but is used only in the branch where a
        // stored key exists.
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	MCShareLaunchShareHelper.shareAppContent(
        			SharedPreferencesDB.getInstance(context).getForumKey(),
        			shareText, downloadUrl, "", context);
        }else{
            MCShareLaunchShareHelper.shareWay(false, SharedPreferencesDB
                    .getInstance(context).getForumKey(), shareText, null, null,
                    downloadUrl, "", context, api);
        }
    }
    
    /**
     * Title and content fill the mc_forum_rss_share_content template first, and the 140 limit
     * applies to the filled text, so the template's own words count toward it.
     */
    private void shareInfoRss(Context context,String infoTitle,String infoContent,String picUrl){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        String sinaStr = MCStringBundleUtil.resolveString(
                mcResource.getStringId("mc_forum_rss_share_content"),
                new String[] { infoTitle,infoContent }, context);
        if (sinaStr.length() > SHARE_STR_MAX_LEN) {
            sinaStr = sinaStr.substring(0, SHARE_STR_MAX_LEN);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	MCShareLaunchShareHelper.shareContentWithImageUrl(
        	        SharedPreferencesDB.getInstance(context).getForumKey(),
					sinaStr, picUrl, downloadUrl, "", context);
        }else{
            MCShareLaunchShareHelper.shareWay(false, SharedPreferencesDB
                    .getInstance(context).getForumKey(), sinaStr, null, picUrl,
                    downloadUrl, "", context, api);
        }
    }
    
    /**
     * Content is shared without truncation. The picture path is looked up by URL from the image
     * loader.
     */
    private void shareInfoWeibo(Context context,String infoContent,String picUrl){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        // getImagePath can return null, which the branch below handles.
        String picPath = AsyncTaskLoaderImage.getInstance(context).getImagePath(
        		picUrl);
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	// Without a WeChat key, a null path falls back to sharing by URL alone; shareWay gets
        	// the path even when it is null.
        	if (picPath == null) {
    			MCShareLaunchShareHelper.shareContentWithImageUrl(SharedPreferencesDB.getInstance(context).getForumKey(), 
    					infoContent, picUrl, downloadUrl, "", context);
        	}else{
    			MCShareLaunchShareHelper.shareContentWithImageFileAndUrl(SharedPreferencesDB.getInstance(context).getForumKey(), 
    					infoContent, picPath, picUrl,downloadUrl, "", context);
        	}
        }else{
            MCShareLaunchShareHelper.shareWay(true, SharedPreferencesDB
                    .getInstance(context).getForumKey(), infoContent, picPath,
                    picUrl, downloadUrl, "", context, api);
        }
    }
    
    
    /**
     * Follows the same steps as shareInfoWeibo: untruncated text, the stored picture path when
     * there is one, otherwise the picture URL alone.
     */
    private void shareMusic(Context context,String musicContent,String picUrl){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        String picPath = AsyncTaskLoaderImage.getInstance(context).getImagePath(
        		picUrl);
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	if (picPath == null) {
    			MCShareLaunchShareHelper.shareContentWithImageUrl(SharedPreferencesDB.getInstance(context).getForumKey(), 
    					musicContent, picUrl, downloadUrl, "", context);
        	}else{
    			MCShareLaunchShareHelper.shareContentWithImageFileAndUrl(SharedPreferencesDB.getInstance(context).getForumKey(), 
    					musicContent, picPath, picUrl,downloadUrl, "", context);
        	}
        }else{
            MCShareLaunchShareHelper.shareWay(true, SharedPreferencesDB
                    .getInstance(context).getForumKey(), musicContent, picPath,
                    picUrl, downloadUrl, "", context, api);
        }
    }
    
    /**
     * Sends no picture in either branch; the page link and download link travel together as one
     * link string.
     */
    private void shareVideo(Context context,String videoContent,String videoPageUrl){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        // Each link is preceded by a space; for example, page "p" and download "d" give " p d".
        String linkText =" "+videoPageUrl+ " "+downloadUrl;
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	
			MCShareLaunchShareHelper.shareContent(SharedPreferencesDB.getInstance(context).getForumKey(), 
					videoContent, linkText, "", context);
        }else{
            MCShareLaunchShareHelper.shareWay(false, SharedPreferencesDB
                    .getInstance(context).getForumKey(), videoContent, null,
                    null, linkText, "", context, api);
        }
    }

    /**
     * The stored path of picUrl is passed as returned in both branches, and sourceUrl fills the
     * argument where other methods put the picture URL.
     */
    private void shareGallery(Context context,String galleryContent,String sourceUrl,String picUrl){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        String picPath = AsyncTaskLoaderImage.getInstance(context).getImagePath(
        		picUrl);
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
		if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
			MCShareLaunchShareHelper.shareContentWithImageFileAndUrl(SharedPreferencesDB.getInstance(context).getForumKey(), 
					galleryContent, picPath, sourceUrl,downloadUrl , "", context);
		
		}else{
			MCShareLaunchShareHelper.shareWay(true, SharedPreferencesDB.getInstance(context).getForumKey(), 
					galleryContent, picPath, sourceUrl,downloadUrl , "", context,api);
		}
    }
    
    

    /**
     * The picture URL is the formatted image URL from shareContent.
     */
    private void shareAnnounce(Context context,String announceTitle,String announceContent,String picUrl){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        // Uses the announce template; the filled text is cut to 140 chars as in the RSS share.
        String sinaStr = MCStringBundleUtil.resolveString(
                mcResource.getStringId("mc_forum_rss_announce_content"),
                new String[] { announceTitle,announceContent }, context);
        if (sinaStr.length() > SHARE_STR_MAX_LEN) {
            sinaStr = sinaStr.substring(0, SHARE_STR_MAX_LEN);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	MCShareLaunchShareHelper.shareContentWithImageUrl(
        	        SharedPreferencesDB.getInstance(context).getForumKey(),
					sinaStr, picUrl, downloadUrl, "", context);
        }else{
            // Unlike shareInfoRss, this passes true to shareWay, still with no local picture path.
            MCShareLaunchShareHelper.shareWay(true, SharedPreferencesDB
                    .getInstance(context).getForumKey(), sinaStr, null, picUrl,
                    downloadUrl, "", context, api);
        }
    }
    
    /**
     * Serves SHARE_TYPE_NORMAL: title and content fill the posts template, are cut to 140 chars
     * and are shared with the download link and no picture.
     */
    private void sharePosts(Context context,String postsTitle,String postsContent){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        String shareText = MCStringBundleUtil.resolveString(
                mcResource.getStringId("mc_forum_posts_share_content"),
                new String[] { postsTitle,postsContent }, context);
        if (shareText.length() > SHARE_STR_MAX_LEN) {
            shareText = shareText.substring(0, SHARE_STR_MAX_LEN);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	MCShareLaunchShareHelper.shareContent(SharedPreferencesDB.getInstance(context).getForumKey(), 
        			shareText, downloadUrl, "", context);
        }else{
            MCShareLaunchShareHelper.shareWay(false, SharedPreferencesDB
                    .getInstance(context).getForumKey(), shareText, null, null, downloadUrl, "",
             		context, api);
        }
    }
    
    

    
    /**
     * Uses the same template as the RSS share and sends the picture URL.
     */
    private void shareEncycl(Context context,String infoTitle,String infoContent,String picUrl){
        MCResource mcResource = MCResource.getInstance(context);
        String downloadUrl = context.getResources().getString(
                mcResource.getStringId("mc_share_download_url"));
        String sinaStr = MCStringBundleUtil.resolveString(
                mcResource.getStringId("mc_forum_rss_share_content"),
                new String[] { infoTitle,infoContent }, context);
        if (sinaStr.length() > SHARE_STR_MAX_LEN) {
            sinaStr = sinaStr.substring(0, SHARE_STR_MAX_LEN);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                SharedPreferencesDB.getInstance(context).getWeiXinAppKey());
        if(StringUtil.isEmpty(SharedPreferencesDB.getInstance(context)
                .getWeiXinAppKey())){
        	MCShareLaunchShareHelper.shareContentWithImageUrl(
        	        SharedPreferencesDB.getInstance(context).getForumKey(),
					sinaStr, picUrl, downloadUrl, "", context);
        }else{
            // Passing true here is the only difference from shareInfoRss, which passes false.
            MCShareLaunchShareHelper.shareWay(true, SharedPreferencesDB
                    .getInstance(context).getForumKey(), sinaStr, null, picUrl,
                    downloadUrl, "", context, api);
        }
    }
    
    
    
    /**
     * Both image URLs go through formatUrl with size "200x200" before the switch; the source image
     * is used only for gallery shares.
     */
    public void shareContent(Context context,long boardId,long topicId,String title,
            String content,String sourceImageUrl,String imageUrl,int shareType,ShareListener shareListener){
    	String sourcePicUrl =  AsyncTaskLoaderImage.formatUrl(sourceImageUrl, "200x200");
        String shareImageUrl =  AsyncTaskLoaderImage.formatUrl(imageUrl, "200x200");
        switch (shareType) {
		case SHARE_TYPE_NORMAL:
			sharePosts(context,title,content);
			break;
		case SHARE_TYPE_APP:
			shareAppInfo(context);
			break;
		case SHARE_TYPE_INFO_RSS:
			shareInfoRss(context, title, content, shareImageUrl);
	    	break;
		case SHARE_TYPE_INFO_WEIBO:
			shareInfoWeibo(context, content, shareImageUrl);
	    	break;
		case SHARE_TYPE_MUSIC:
			shareMusic(context, content, shareImageUrl);
			break;
		case SHARE_TYPE_ENCYCL:
			shareEncycl(context, title,content,shareImageUrl);
			break;
		case SHARE_TYPE_VIDEO:
			shareVideo(context, content, shareImageUrl);
			break;

		case SHARE_TYPE_GALLERY:
			shareGallery(context,content,sourcePicUrl,shareImageUrl);
			break;
			
		// With no break, this case runs into default, which only breaks, so the outcome is the
		// same.
		case SHARE_TYPE_ANNOUNCE:
			 shareAnnounce( context, title,content, shareImageUrl);
		default:
			break;
		}
        // Runs for every shareType, including unhandled ones, so boardId and topicId are reported
        // on each call, straight after the share method returns.
        new ShareAsyncTask(context, boardId, topicId,shareListener).execute( );
    
    }
    
    
    /**
     * The ShareService is built in the constructor on the calling thread. addShareNum runs in the
     * background, and its String reply goes to the listener on the UI thread.
     */
    private class ShareAsyncTask extends AsyncTask<Void, Void, String>{
        private long boardId;
        private long topicId;
        private ShareService shareService;
        private ShareListener shareListener;
        protected void onPreExecute(){
        	super.onPreExecute();
        }
        public ShareAsyncTask(Context context,long boardId,long topicId,ShareListener shareListener){
        	this.boardId = boardId;
        	this.topicId = topicId;
        	this.shareListener = shareListener;
        	this.shareService = new ShareServiceImpl(context);
        }
		@Override
		protected String doInBackground(Void... params){
		    return shareService.addShareNum(boardId, topicId);
			
		}

        protected void onPostExecute(String result) {
        	// A null listener is allowed; the share is still reported.
        	if(shareListener != null){
        		shareListener.onSharePostExecute(result);
        	}
        }
    	
    }
    
    
    
    
    
    /**
     * Receives the reply string from addShareNum once for each shareContent call.
     */
    public interface ShareListener {

        public void onSharePostExecute(String result);
    }
    
}

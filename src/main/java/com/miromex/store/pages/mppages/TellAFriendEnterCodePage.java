/*
 * Runs a store page where the player redeems a referral code and earns points. init builds the
 * background, labels, picture and a one-button menu, with coordinates chosen by
 * GetActivity.m_bNormal. showLayer and hideLayer toggle those same nodes. Tapping the button opens
 * an Android dialog, and entered text goes to enterMegaCode, which signs the code and sends an
 * HTTP GET on the GL thread with this page as the response handler. handleResponse parses the
 * reply and, on success, awards points, persists a HideEnterCode flag and removes the page from
 * its parent layer.
 */
package com.miromex.store.pages.mppages;

import android.app.Dialog;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.UserAgent;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.layers.StoreCategoryLayer;
import com.miromex.store.pages.StorePage;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;

import java.io.IOException;

import me.lorlato.android.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TellAFriendEnterCodePage extends StorePage implements ResponseHandler<String> {
	
	/**
	 * Callers should use this factory rather than the bare constructor, because every node that
	 * showLayer, hideLayer and shutdown touch is created in init.
	 */
	public static TellAFriendEnterCodePage node(StoreCategoryLayer parentLayer) {
     	TellAFriendEnterCodePage nPage = new TellAFriendEnterCodePage();
     	nPage.init(parentLayer);
     	return nPage;
	}

	/**
	 * Returns false for any id; redemption goes through menuMegaCode instead.
	 */
	public boolean buyProduct(String pid) {
		
		return false;
	}
	
	/**
	 * Parent layer from init; after a successful redemption handleResponse calls menuStoreLeft on
	 * it and then removes this page from it.
	 */
	StoreCategoryLayer megaPointsLayer;
	AtlasSpriteManager storeAliasSheet;	
	Sprite tdescription;
	Label productDescription1;
	Label productDescription2;
	Label productDescription3;
	Label title1;
	Label title2;
	Label productName;
	Menu menu;
	Sprite centerButton=null;
	BounceMenuItem centerItem=null;
	Sprite centerImage=null;
	String curProductID;
	/**
	 * Non-null only while the code dialog is open; menuMegaCode opens a new one only when this is
	 * null, and both dialog buttons reset it so the next tap can open another.
	 */
	Dialog dialog = null;
	
	@Override
	public void hideLayer() {
		super.hideLayer();
		setIsTouchEnabled(false);
		setScale(0.0f);
		setVisible(false);
		tdescription.setVisible(false);

		productDescription1.setVisible(false);
		productDescription2.setVisible(false);
		productDescription3.setVisible(false);
		centerImage.setVisible(false);
		
		menu.setVisible(false);
	}
	
	public void init(StoreCategoryLayer parent) {
		megaPointsLayer = parent;
		storeAliasSheet = AtlasLoader.getSpriteManager("store");
	
		setIsTouchEnabled(true);
		pageID="com.getsetgames.megajump.mp.entercode";
		
		// The two layouts differ only in position: x 160 when m_bNormal is true, and x 240
		// otherwise.
		if (GetActivity.m_bNormal) {
	     	tdescription = Sprite.sprite("Frames/background-text-store.png");
    		this.addChild(tdescription);
    		tdescription.setVisible(true);  
			tdescription.setPosition(160, 130);		
		} else {
	     	tdescription = Sprite.sprite("Frames/background-text-store.png");
    		this.addChild(tdescription);
    		tdescription.setVisible(true);  
			tdescription.setPosition(240, 216);		
		}
		
	        // The m_bNormal branch uses 16-point fonts, and the other branch uses 30, 24 and 22
	        // points, with the description lines scaled to 0.9.
	        if (GetActivity.m_bNormal) {
				title1=Label.labelLeft("\u8f93\u5165\u4ee3\u7801", "BRLNSB.TTF", 16, true);
				title1.setContentSize(200,60);
				addChild(title1);
				title1.setPosition(115,440);            
				
				title2=Label.labelLeft("EARN 500MP!", "BRLNSB.TTF", 16, true);
				title2.setContentSize(200,60);
				addChild(title2);
				title2.setPosition(115,420);    
				
				productName=Label.labelLeft("\u8f93\u5165\u597d\u53cb\u4ee3\u7801--\u7acb\u5373\u83b7\u53d6MP!", "BRLNSB.TTF", 16, true);
				productName.setContentSize(200,60);
				addChild(productName);
				productName.setPosition(115,180);
				         
				productDescription1=Label.labelLeft("\u5728\u6b64\u8f93\u5165\u597d\u53cb\u7684\u4ee3\u7801", "BRLNSB.TTF", 16, false);
				addChild(productDescription1);
				productDescription1.setContentSize(200,60);
				productDescription1.setPosition(120,160);
				
				productDescription2=Label.labelLeft("\u60a8\u548c\u60a8\u7684\u597d\u53cb\u90fd\u5c06\u83b7\u5f97", "BRLNSB.TTF", 16, false);
				addChild(productDescription2);
				productDescription2.setContentSize(200,60);
				productDescription2.setPosition(120,145);
				
				productDescription3=Label.labelLeft("500MP\uff01\u6b64\u529f\u80fd\u4ec5\u9650\u4f7f\u7528\u4e00\u6b21\uff01", "BRLNSB.TTF", 16, false);
				addChild(productDescription3);
				productDescription3.setContentSize(200,60);
				productDescription3.setPosition(120,130);
			} else {
				title1=Label.labelLeft("\u8f93\u5165\u4ee3\u7801", "BRLNSB.TTF", 30, true);
				title1.setContentSize(270,100);
				addChild(title1);
				title1.setPosition(250,700);    
					                          
				title2=Label.labelLeft("\u83b7\u53d6500MP!", "BRLNSB.TTF", 30, true);
				title2.setContentSize(270,100);
				addChild(title2);
				title2.setPosition(280,660);    
				                
				productName=Label.labelLeft("\u8f93\u5165\u670b\u53cb\u4ee3\u7801-\u83b7\u5f97MP!", "BRLNSB.TTF", 24, true);
				productName.setContentSize(270,100);
				addChild(productName);
				productName.setPosition(182,300);
				
				productDescription1=Label.labelLeft("\u5728\u6b64\u8f93\u5165\u597d\u53cb\u7684\u4ee3\u7801", "BRLNSB.TTF", 22, false);
				addChild(productDescription1);
				productDescription1.setContentSize(270,100);
				productDescription1.setPosition(170,265);
				productDescription1.setScale(0.9f);
				
				productDescription2=Label.labelLeft("\u60a8\u548c\u60a8\u7684\u597d\u53cb\u90fd\u5c06\u83b7\u5f97", "BRLNSB.TTF", 22, false);
				addChild(productDescription2);
				productDescription2.setContentSize(270,100);
				productDescription2.setPosition(170,240);
				productDescription2.setScale(0.9f);
				
				productDescription3=Label.labelLeft("500MP\uff01\u6b64\u529f\u80fd\u4ec5\u9650\u4f7f\u7528\u4e00\u6b21\uff01", "BRLNSB.TTF", 22, false);
				addChild(productDescription3);
				productDescription3.setContentSize(270,100);
				productDescription3.setPosition(170,215);
				productDescription3.setScale(0.9f);	
			}

		// Unlike the other nodes, the picture is added only when the sprite could be created.
		centerImage = Sprite.sprite("Store/tellafriend-entercode.png");
		if(centerImage != null) {
			centerImage.setPosition(((GetActivity.m_bNormal)?160:240), ((GetActivity.m_bNormal)?300:475));
			centerImage.setVisible(true);
			centerImage.setScale(1);
			addChild(centerImage);
		}
		

		centerButton = Sprite.sprite("Frames/tellafriend-button-entercode.png");
		centerButton.setVisible(true);
		// The same sprite serves all three button states, and the string names the method on this
		// page to run on a tap, so renaming menuMegaCode means changing it here too.
		centerItem = BounceMenuItem.item(centerButton, centerButton, centerButton, this, "menuMegaCode");
		centerItem.setPosition(((GetActivity.m_bNormal)?160:240), ((GetActivity.m_bNormal)?210:330));
		centerItem.setScale(1.0f);   	
					
		// Placing the menu at 0,0 keeps the item's position in page coordinates, and z-order 100
		// draws it above the other children.
		menu = Menu.menu(centerItem);
 		menu.setPosition(0, 0);
 		addChild(menu, 100);
 		menu.setIsTouchEnabled(true);
	}
	
	
	@Override
	public void showLayer() {
		super.showLayer();
		setIsTouchEnabled(true);
		setScale(1.0f);
		setVisible(true);
		
		tdescription.setVisible(true);

		productDescription1.setVisible(true);
		productDescription2.setVisible(true);
		productDescription3.setVisible(true);
		centerImage.setVisible(true);
		menu.setVisible(true);
		stopAllActions();
	}


	@Override
	public void shutdown() {
		CocosNode.shutdownObject(menu);
		CocosNode.shutdownObject(tdescription);
		CocosNode.shutdownObject(productDescription1);
		CocosNode.shutdownObject(productDescription2);
		CocosNode.shutdownObject(productDescription3);
		CocosNode.shutdownObject(centerImage);
		menu = null;
		tdescription = null;
		productDescription1 = null;
		productDescription2 = null;
		productDescription3 = null;
		centerImage = null;
		super.shutdown();
	}
	
	/**
	 * Empty text shows the invalid-code alert without sending a request. Non-empty text starts the
	 * activity indicator, which the response or error paths close. The dialog is dismissed and
	 * cleared in both cases.
	 */
	View.OnClickListener onEnterClicked = new View.OnClickListener()
	{
		public void onClick(View v){
			EditText editText = (EditText) dialog.findViewById(R.id.tellafriend_enter_edittext);
			String temp=editText.getText().toString();
			if (temp.length()>0) {
				GetActivity.StartActivityIndicator();
				enterMegaCode(temp);
			} else
				MegaPointsManager.alertInvalidCode();
			
			dialog.dismiss();
			dialog = null;
		}
    };
    
	public void menuMegaCode() {		
		if (dialog == null)
		{
			dialog = new Dialog(GetActivity.activity);
	 		// The chosen layout must contain the edit text and both button ids; otherwise
	 		// findViewById returns null and the listener setup fails.
	 		dialog.setContentView(R.layout.tapjoy_virtualgoods_row);
	 		dialog.setTitle("Enter Code");
	 		
	 		Button enterButton = (Button)dialog.findViewById(R.id.tellafriend_enter_enter_button); 
	 		enterButton.setOnClickListener(onEnterClicked);

	 		Button cancelButton = (Button)dialog.findViewById(R.id.tellafriend_enter_cancel_button);
	 		cancelButton.setOnClickListener(new View.OnClickListener()
	 		{
	 			public void onClick(View v){
	 				dialog.cancel();
	 				dialog = null;
	 			}
	 		});
	 		dialog.show();
		}		    		
	}

	
	/**
	 * Both are reassigned on the GL thread for each request, and handleResponse uses httpClient to
	 * close the connection.
	 */
	HttpGet httpGet;
	AndroidHttpClient httpClient;

	public void enterMegaCode(final String megaID) {
		String code=megaID;
		// Code is normalised first, e.g. "ab 12" becomes "AB12", so spacing and case typed by the
		// user do not change the signature.
		code=code.toUpperCase().replaceAll(" ", "");
		
		TelephonyManager tManager = (TelephonyManager)GetActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceUUID = tManager.getDeviceId();
		// Without telephony there is no device id, and the Android id stands in for it.
		if (deviceUUID == null)
			deviceUUID = Settings.Secure.getString(GetActivity.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Strips dashes and slashes and uppercases the id, e.g. "a1-b2/c3" becomes "A1B2C3", so it
		// fits as one URL path segment.
		deviceUUID=deviceUUID.replaceAll("-", "").replaceAll("/", "").toUpperCase();
		
		// signature: uppercase md5 of code + salt + device id
		String verifyString=code+"YOUR_REFERRAL_SALT"+deviceUUID;
		// The concatenation is hashed in upper case, and the digest is uppercased as well, so sig
		// is upper case whatever md5 returns.
		String sig=MegaPointsManager.md5(verifyString.toUpperCase());
		sig=sig.toUpperCase();
		
		// The path order is device id, then code, then signature.
		final String url="http://referrals.example/refer/"+deviceUUID+"/"+code+"/"+sig;
		
		url.replaceAll(" ", "%20");
		Log.i("Points Manager", "url: "+url);
		Director.sharedDirector().RunOnGLThread( new Runnable() {
			public void run() {
				httpGet = new HttpGet(url);
				httpClient = AndroidHttpClient.newInstance(UserAgent.sharedInstance().getUserAgent());
				try {
					// execute blocks until handleResponse returns on this same thread. On failure,
					// an IOException shows the no-connection alert, and any other exception shows
					// the invalid-code alert. Each failure also closes the client and the
					// indicator, and finally closes the client once more.
					httpClient.execute(httpGet, TellAFriendEnterCodePage.this);
				} catch (ClientProtocolException e) {
					Log.e("Points Manager", "Http request ClientProtocolException : "+e.getMessage());
					synchronized(httpClient) {
						httpClient.close();
						httpClient.notifyAll();
					}
					GetActivity.CloseActivityIndicator();
					MegaPointsManager.alertInvalidCode();
				} catch (IOException e) {
					Log.e("Points Manager", "Http request IOException : "+e.getMessage());
					synchronized(httpClient) {
						httpClient.close();
						httpClient.notifyAll();
					}
					GetActivity.CloseActivityIndicator();
					MegaPointsManager.alertNoConnection();
				} catch (Exception e) {
					Log.e("Points Manager", "Http request Exception : "+e.getMessage());
					synchronized(httpClient) {
						httpClient.close();
						httpClient.notifyAll();
					}
					GetActivity.CloseActivityIndicator();
					MegaPointsManager.alertInvalidCode();
				}finally {
					synchronized(httpClient){
						httpClient.close();
						httpClient.notifyAll();
					}
				}
			}
		});
	}

	public String handleResponse(HttpResponse response)
	throws ClientProtocolException, IOException {
		GetActivity.CloseActivityIndicator();
		
		// The whole body is read as one string before parsing.
		String result=EntityUtils.toString(response.getEntity());
		Log.e("MegaPointsManager", "Server Response: " + result);
		
		try {
			// The reply is expected to be a JSON array whose first object has an integer
			// "success", e.g. [{"success":1}] leads to the award. A non-array body fails the cast
			// with a ClassCastException, which reaches the general Exception branch in
			// enterMegaCode.
			Object json = new JSONTokener(result).nextValue();
			JSONArray jArray = (JSONArray) json;
			JSONObject jo =jArray.getJSONObject(0);	
			int success=jo.getInt("success");
			if (success==1) {
				MegaPointsManager.alertMegaCodeSuccess();
				// Awards referralBounty points, marks the player as referred and refreshes the
				// points display through menuDelegate.
				MegaPointsManager.sharedManager().awardMP(MegaPointsManager.sharedManager().referralBounty);
				MegaPointsManager.sharedManager().referred=true;
				menuDelegate.updateMP();
				// Saving immediately makes the HideEnterCode flag persist beyond this session.
				SettingsManager.sharedSettingsManager().setValue("HideEnterCode", true);
				SettingsManager.sharedSettingsManager().save();
		
				// The parent is moved off this page before the page is removed from it.
				megaPointsLayer.menuStoreLeft();
				megaPointsLayer.removePage(this);
				
				AchievementManager.getInstance().unlock(AchievementManager.FRIENDLY);
				
				Analytics.getInstance().trackPageview("/app/TellAFriend/EnterCode/Completed/");
				
			} else {
				synchronized(httpClient) {
					httpClient.close();
					httpClient.notifyAll();
				}
				GetActivity.CloseActivityIndicator();
				MegaPointsManager.alertInvalidCode();
			}
			
		} catch (JSONException e1) {
			Log.e("Mega Jump", "JSONException : "+e1.getMessage());
			synchronized(httpClient) {
				httpClient.close();
				httpClient.notifyAll();
			}
			GetActivity.CloseActivityIndicator();
			MegaPointsManager.alertInvalidCode();
		} finally {
			synchronized(httpClient) {
				httpClient.close();
				httpClient.notifyAll();
			}
			GetActivity.CloseActivityIndicator();
		}
		// execute hands this value back to enterMegaCode, which ignores it.
		return null;
	}

}

/*
 * Builds a stage-picker screen: a carousel of stage sprites, arrow buttons that step through them
 * with wrap-around, a play button for owned stages and an unlock button with a price for locked
 * ones, plus an animated mega-point counter. The constructor loads every stage product in a fixed
 * order and shows the first. Navigation parks every sprite off-screen on one side, places the
 * target on the other, and lets showStage slide it to the centre. showStage and hideStage share
 * the lock overlay and the buttons, so hideStage must run before each new stage is shown. Starting
 * a level clears this screen's atlas and hands control to menuDelegate.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.products.StageProduct;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Vector;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;

public class StageSelectLayer extends Layer {

    public MenuDelegate menuDelegate;
    /**
     * Navigation order; the arrows step by index with wrap-around, so the order of the addStageID
     * calls is the order the player sees.
     */
    Vector<StageProduct> stages = new Vector<StageProduct>();
    /**
     * Stage now centred; stays null only until the constructor's first showStage call.
     */
    StageProduct curStage;
    /**
     * Set while a carousel step is starting so rapid taps are ignored; cleared by UnlockInput
     * about 0.01 s later.
     */
    boolean inputLock = false;

    //sprites
    Sprite lock = null;
    Sprite mpIcon = null;
    Sprite unlock = null;
    Sprite select = null;
    Sprite rightArrow = null;
    Sprite leftArrow = null;

    Activity m_Owner = null;

    BounceMenuItem unlockItem;
    BounceMenuItem playItem;

    LabelAtlas priceLabel;
    Sprite priceIcon;

    //mp
    LabelAtlas mpLabel;
    /**
     * Value currently shown in mpLabel, which can lag behind the real total while updateMPTick
     * animates it.
     */
    float displayMP;
    /**
     * Change per second used by updateMPTick; set to the whole gap, so the count closes it in
     * about one second.
     */
    float mpSpeed;

    public static StageSelectLayer node(Activity owner) {
        return new StageSelectLayer(owner);
    }

    protected StageSelectLayer(Activity owner) {

        m_Owner = owner;
        setIsTouchEnabled(true);

        // Resets the shared scheduler's time scale to 1 so this screen's actions run at normal
        // speed whatever scale was left by an earlier screen.
        Scheduler.sharedScheduler().setTimeScale(1.0f);

        Sprite title = Sprite.sprite("Stage/stage-select.png");
        // Each position picks one of two coordinate sets by m_bNormal; the centre x is 160 in one
        // layout and 240 in the other.
        title.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 405 : 675);
        title.setVisible(true);
        addChild(title, 20);

        leftArrow = Sprite.sprite("Frames/arrow.png");
        leftArrow.setVisible(true);
        BounceMenuItem leftArrowItem = BounceMenuItem.item(leftArrow, leftArrow, leftArrow, this, "menuStageLeft");
        leftArrowItem.playSound = false;
        leftArrowItem.setPosition(GetActivity.m_bNormal ? 45 : 67, GetActivity.m_bNormal ? 240 : 400);
        leftArrowItem.setScale(1.0f);

        leftArrow.setScale(1.0f);

        rightArrow = Sprite.sprite("Frames/arrow-right.png");
        rightArrow.setVisible(true);
        BounceMenuItem rightArrowItem = BounceMenuItem.item(rightArrow, rightArrow, rightArrow, this, "menuStageRight");
        rightArrowItem.playSound = false;
        rightArrowItem.setPosition(GetActivity.m_bNormal ? 275 : 412.5f, GetActivity.m_bNormal ? 240 : 400);
        rightArrowItem.setScale(1.0f);

        rightArrow.setScale(1.0f);

        unlock = Sprite.sprite("Frames/button-unlock.png");
        unlock.setVisible(true);
        unlockItem = BounceMenuItem.item(unlock, unlock, unlock, this, "menuUnlock");
        unlockItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 50 : 120);
        // Unlock button starts shrunk and hidden; showStage reveals it only for a stage that is
        // not owned.
        unlockItem.setScale(0.0f);
        unlockItem.setVisible(false);
        unlockItem.setZOrder(20);

        select = Sprite.sprite("Frames/title-button-play.png");
        select.setVisible(true);
        playItem = BounceMenuItem.item(select, select, select, this, "menuPlay");
        playItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 50 : 120);
        playItem.setScale(1.0f);
        playItem.setVisible(true);

        lock = Sprite.sprite("Frames/stage-locked.png");
        addChild(lock, 100);
        lock.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
        lock.setScale(0.0f);
        lock.setVisible(false);

        // Unlock and play share one position, and showStage shows just one of them at a time.
        Menu menu =
                Menu.menu(leftArrowItem, rightArrowItem, playItem, unlockItem);
        menu.setPosition(0, 0);
        addChild(menu, 100);
        menu.setVisible(true);
        menu.setIsTouchEnabled(true);


        priceLabel = LabelAtlas.label("0", "MP_Font.png", 22, 22, '0');
        addChild(priceLabel, 100);
        priceLabel.setPosition(GetActivity.m_bNormal ? 287 : 360, GetActivity.m_bNormal ? 54 : 110);

        priceIcon = Sprite.sprite("Frames/mp-price-symbol.png");
        addChild(priceIcon, 100);
        priceIcon.setPosition(GetActivity.m_bNormal ? 220 : 340, GetActivity.m_bNormal ? 54 : 120);


        mpIcon = Sprite.sprite("Frames/mp-price-symbol.png");
        mpIcon.setPosition(GetActivity.m_bNormal ? 295 : 340, GetActivity.m_bNormal ? 440 : 770);
        mpIcon.setVisible(true);
        addChild(mpIcon, 1000);

        mpLabel = LabelAtlas.label("0", "MP_Font.png", GetActivity.m_bNormal ? 16 : 22, GetActivity.m_bNormal ? 16 : 22, '0');
        addChild(mpLabel);
        setMP(MegaPointsManager.sharedManager().mp);

        addStageID("com.getsetgames.megajump.stage.1");
        addStageID("com.getsetgames.megajump.stage.2");
        addStageID("com.getsetgames.megajump.stage.3");
        addStageID("com.getsetgames.megajump.stage.4");
        addStageID("com.getsetgames.megajump.stage.5");
        addStageID("com.getsetgames.megajump.stage.6");
        addStageID("com.getsetgames.megajump.stage.7");
        addStageID("com.getsetgames.megajump.stage.8");
        addStageID("com.getsetgames.megajump.stage.9");
        addStageID("com.getsetgames.megajump.stage.10");
        addStageID("com.getsetgames.megajump.stage.11");
        addStageID("com.getsetgames.megajump.stage.12");
        addStageID("com.getsetgames.megajump.stage.13");
        addStageID("com.getsetgames.megajump.stage.14");
        addStageID("com.getsetgames.megajump.stage.15");
        addStageID("com.getsetgames.megajump.stage.16");
        addStageID("com.getsetgames.megajump.stage.17");
        addStageID("com.getsetgames.megajump.stage.18");
        addStageID("com.getsetgames.megajump.stage.19");
        addStageID("com.getsetgames.megajump.stage.20");

        // Needs at least one stage loaded, or get(0) throws.
        showStage(stages.get(0));
    }

    /**
     * Looks up a product by ID, casts it to StageProduct, and gives it a sprite parked off-screen
     * to the left until navigation moves it in.
     */
    void addStageID(String productID) {
        StageProduct stage = (StageProduct)ProductManager.sharedInstance().getProductByID(productID);
        stages.add(stage);

        Sprite sprite = Sprite.sprite("Stage/"+stage.spriteFrameName);
        sprite.setPosition(GetActivity.m_bNormal ? -320 : -480, GetActivity.m_bNormal ? 240 : 400);
        sprite.setVisible(true);
        sprite.setScale(1.3f);
        // Hard stages get a level-number badge and a hard badge as children, so both move and hide
        // with the stage sprite.
        if(stage.isHard) {
            Sprite hardNumber = Sprite.sprite("Stage/level-" + stage.stageNumber + ".png");
            sprite.addChild(hardNumber, 10);
            hardNumber.setPosition(130, 30);

            Sprite hard = Sprite.sprite("Stage/hard.png");
            sprite.addChild(hard, 10);
            hard.setPosition(130, -30);
        }
        stage.sprite = sprite;
        addChild(sprite);
    }


    void gotoMegaPoints() {


    }

    void menuGameStart() {

    }

    void menuRestartGame() {

    }

    void menuPause() {
    }

    void menuOptions() {
    }
    void menuExitStore() {

    }

    void menuExitUpdate() {

    }

    void menuMainMenu() {

    }

    void menuResume() {

    }

    void menuOptionsBack() {

    }

    /**
     * Raises the loading flag and starts the activity indicator, then runs menuPlayGame through a
     * 0.1 s delay sequence on this layer; an arrow press in that window calls stopAllActions and
     * cancels the pending start.
     */
    public void menuPlay() {
        MainMenuScreen.bLoadingLevel = true;
        GetActivity.StartActivityIndicator();
        CallFunc callback = CallFunc.action(this, "menuPlayGame");
        IntervalAction action = Sequence.actions(DelayTime.action(0.1f), callback);
        runAction(action);
    }

    public void menuPlayGame() {
        // Drops this screen's atlas before the level starts, then clears the loading flag that
        // menuPlay set.
        AtlasLoader.removeAtlas("stage_select_alias", ".jpg");
        selectStage(curStage);
        MainMenuScreen.bLoadingLevel = false;
    }

    public void menuStageLeft()
    {
        if(inputLock == false) {
            // Cancels a pending UnlockInput or a pending menuPlay start still running on this
            // layer.
            stopAllActions();

            inputLock = true;
            SafeAudio.sharedManager().safePlayEffect("ui_previous",1,1,1,0,100);
            if(curStage != null) {


                curStage.sprite.stopAllActions();
                curStage.sprite.setPosition(GetActivity.m_bNormal ? 480 : 720, GetActivity.m_bNormal ? 240 : 400);

                runAction(Sequence.actions(DelayTime.action(0.01f), CallFunc.action(this, "UnlockInput")));


                // Previous index with wrap-around: from stage 0, n becomes -1 and is reset to
                // size-1, the last stage.
                int n = stages.indexOf(curStage);
                n--;
                if (n < 0)
                    n = stages.size() - 1;


                // All sprites are parked at the right edge so the chosen one alone enters from the
                // left.
                for (StageProduct stage : stages) {
                    stage.sprite.stopAllActions();
                    stage.sprite.setPosition(GetActivity.m_bNormal ? 480 : 720, GetActivity.m_bNormal ? 240 : 400);
                }

                StageProduct product = stages.get(n);
                // Placed just left of the screen; showStage then slides it to the centre, which
                // makes it enter from the left.
                product.sprite.setPosition(GetActivity.m_bNormal ? -160 : -240, GetActivity.m_bNormal ? 240 : 400);

                showStage(product);
            }
            else
            {
                inputLock = false;
            }
        }
    }

    public void menuStageRight()
    {
        if(inputLock == false) {
            stopAllActions();

            inputLock = true;
            SafeAudio.sharedManager().safePlayEffect("ui_next",1,1,1,0,100);

            if(curStage != null) {


                curStage.sprite.stopAllActions();
                curStage.sprite.setPosition(GetActivity.m_bNormal ? -160 : -240, GetActivity.m_bNormal ? 240 : 400);

                runAction(Sequence.actions(DelayTime.action(0.01f), CallFunc.action(this, "UnlockInput")));


                // Next index with wrap-around: from the last stage n equals size and is reset to
                // 0.
                int n = stages.indexOf(curStage);
                n++;
                if (n > stages.size() - 1)
                    n = 0;


                // Mirror of menuStageLeft: sprites are parked to the left and the chosen stage
                // starts at the right edge, so it enters from the right.
                for (StageProduct stage : stages) {
                    stage.sprite.stopAllActions();
                    stage.sprite.setPosition(GetActivity.m_bNormal ? -160 : -240, GetActivity.m_bNormal ? 240 : 400);
                }

                StageProduct product = stages.get(n);
                product.sprite.setPosition(GetActivity.m_bNormal ? 480 : 720, GetActivity.m_bNormal ? 240 : 400);

                showStage(product);
            }
            else
            {
                inputLock = false;
            }
        }
    }

    /**
     * Called by name from the delayed sequence that the arrow handlers start.
     */
    public void UnlockInput()
    {
        inputLock = false;
    }

    void unselectAllProducts() {

    }

    void menuStore() {

    }

    public void menuUnlock()
    {
        unlockStage(curStage);
    }

    /**
     * Spends the price, saves the "_owned" flag under the same key that showStage reads, then
     * re-shows the stage so the play button replaces the unlock button; without enough MP it plays
     * a sound and calls GetActivity.MoreMP.
     */
    void unlockStage(StageProduct stage) {
        if(curStage.price <= MegaPointsManager.sharedManager().mp) {

            MegaPointsManager.sharedManager().spendMP(curStage.price);
            Analytics.getInstance().trackPageview("/app/StageSelect/UnlockStage/" +stage.productID);

            SettingsManager.sharedSettingsManager().setValue(stage.productID+"_owned", true);
            stage.isOwned = true;

            // updateMP starts the counter tick; setMP then sets the display to the new total
            // directly.
            updateMP();

            setMP(MegaPointsManager.sharedManager().mp);

            showStage(stage);

        }
        else {

                SafeAudio.sharedManager().safePlayEffect("sfx_notenoughmp");
                GetActivity.MoreMP(null, this);
        }
    }

    /**
     * A null stage is ignored and the current one stays shown.
     */
    public void showStage(StageProduct stage) {
        if(stage != null) {

            // Resets the lock overlay and both buttons before the new stage decides which of them
            // to show; hideStage never reads its argument, so a null curStage on the first call is
            // fine.
            hideStage(curStage);

            curStage = stage;


            String levelID = curStage.productID + "_owned";
            // The saved flag can only set isOwned to true here; a stage already marked owned stays
            // owned.
            boolean levelUnlocked = SettingsManager.sharedSettingsManager().getBoolean(levelID);
            if(levelUnlocked)
            {
                curStage.isOwned = true;
            }



            curStage.sprite.setVisible(true);
            curStage.sprite.stopAllActions();
            IntervalAction action =
                    MoveTo.action(0.75f, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
            action = EaseElasticOut.action(action);
            curStage.sprite.runAction(action);

            if (stage.isOwned) {

                playItem.setVisible(true);
                playItem.setScale(1.0f);

                select.setVisible(true);

                priceIcon.setVisible(false);
                priceLabel.setVisible(false);
            } else {

                lock.setScale(1.0f);
                lock.setVisible(true);

                IntervalAction action2 =
                        MoveTo.action(0.75f, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
                action2 = EaseElasticOut.action(action2);
                lock.stopAllActions();
                // The lock overlay starts at the stage sprite's current x and runs the same eased
                // move, so it travels in step with the stage.
                lock.setPosition(curStage.sprite.getPositionX(), GetActivity.m_bNormal ? 240 : 400);
                lock.runAction(action2);

                unlock.setVisible(true);
                unlockItem.setScale(1.0f);
                unlockItem.setVisible(true);

                priceIcon.setScale(1.0f);
                priceIcon.setVisible(true);
                priceLabel.setVisible(true);

                setPrice(stage.price);
            }
        }
    }

    /**
     * Matches by product ID; a null or unknown ID leaves the display unchanged.
     */
    public void showStageByID(String stageID) {
        for(int i = 0; i<stages.size(); i++) {
            if(stageID != null && stageID.equals(stages.get(i).productID))
            {
                showStage(stages.get(i));
                break;
            }
        }
    }
    /**
     * Out-of-range indexes are ignored.
     */
    public void showStageByIndex(int index) {
        if(index < stages.size() && index >= 0)
            showStage(stages.get(index));
    }
    void updateStars() {

    }

    // Moves the displayed MP towards the actual MP until they match
    public void updateMPTick(float dt) {
        float newMP = displayMP+(mpSpeed*dt);

        if(displayMP > MegaPointsManager.sharedManager().mp) {
            if(newMP < MegaPointsManager.sharedManager().mp) newMP = MegaPointsManager.sharedManager().mp;
            setMP((int) newMP);
        }
        else if(displayMP < MegaPointsManager.sharedManager().mp) {
            if(newMP > MegaPointsManager.sharedManager().mp) newMP = MegaPointsManager.sharedManager().mp;
            setMP((int) newMP);
        }
        else {
            unschedule("updateMPTick");
        }
    }

    void updateMP() {
        // Sets the rate to the whole gap before scheduling the tick, so the direction follows the
        // sign: a drop from 100 to 40 gives -60 per second.
        mpSpeed = MegaPointsManager.sharedManager().mp-displayMP;
        schedule("updateMPTick");
    }
    /**
     * Shows the whole-number part of mp and lays out the label and icon from the label's width.
     */
    public void setMP(float mp) {
        displayMP = mp;
        String str = ""+(int)displayMP;
        mpLabel.setString(str);
        float newScale = 1;
        // For a seven-character value, 6/7 is integer division giving 0, so the scale is 0.8.
        if(str.length() > 6)
            newScale = 0.8f+(6/str.length());

        if(GetActivity.m_bNormal)
        {
            // The label's x is 310 minus its width, so a wider number shifts left, and the icon
            // stays 25 units left of the label.
            final float fX = (310-mpLabel.getWidth());
            mpLabel.setPosition(fX, 450);
            mpLabel.setScale(newScale);
            mpIcon.setPosition(fX-25, 460);
            mpIcon.setVisible(true);
        }
        else
        {
            final float fX = (455 - mpLabel.getWidth());
            mpLabel.setPosition(fX, 750);
            mpLabel.setScale(newScale);
            mpIcon.setPosition(fX-25, 760);
            mpIcon.setVisible(true);
        }
    }

    void setPrice(int price) {
        priceLabel.setString(""+price);
    }

    /**
     * Refreshes the counter from the real total before showing the layer, so it never opens on a
     * stale value.
     */
    public void showLayer() {
        setMP(MegaPointsManager.sharedManager().mp);
        setVisible(true);

    }

    /**
     * menuDelegate must be assigned before a level is started.
     */
    public void playGo()
    {
        menuDelegate.menuPlayGame();
    }

    /**
     * Records the stage number in PlayerSettings for the level to read, and hides the play button
     * before handing off.
     */
    void selectStage(StageProduct stage)
    {
        Analytics.getInstance().trackPageview("/app/StageSelect/PlayStage/"+stage.productID);
        PlayerSettings.sharedInstance().selectedStage = curStage.stageNumber;
        select.setVisible(false);

        playItem.setVisible(false);

        playGo();
    }

    /**
     * Resets every shared control to the hidden, shrunk state; showStage decides which of them to
     * bring back.
     */
    public void hideStage(StageProduct stage)
    {
        lock.setScale(0.0f);
        lock.setVisible(false);

        unlockItem.setScale(0.0f);
        unlockItem.setVisible(false);
        playItem.setScale(0.0f);
        playItem.setVisible(false);

        unlock.setVisible(false);

        select.setVisible(false);
    }
    public void hideLayer() {
        setVisible(false);
    }
}

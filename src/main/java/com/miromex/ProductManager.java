/*
 * Keeps the store catalog of stages, characters, powerups and wallpapers in one list sorted by
 * price, and decides when to show a dialog telling the player they can now afford something new. A
 * single lazily created instance builds the whole catalog in its constructor. Each insertion in
 * this file goes through addProduct, which re-sorts by price, so the notification scan can rely on
 * ascending order. reset must run before productNotification can do anything, because it copies
 * the saved opt-out setting into canShowNotification. productNotification picks a product, stores
 * it in showProduct and hands off to notifyCurrentProduct, whose dialog buttons and productShown
 * clear that state again.
 */
package com.miromex;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.miromex.store.products.CharacterProduct;
import com.miromex.store.products.PowerupProduct;
import com.miromex.store.products.StageProduct;
import com.miromex.store.products.StoreProduct;
import com.miromex.store.products.WallpaperProduct;
import com.miromex.tools.Analytics;

import java.util.Vector;

public class ProductManager
{
    /**
     * Shared instance, created on the first call to sharedInstance and reused after that.
     */
    private static ProductManager	m_pInstance = null;
    
    /**
     * Whole catalog in ascending price order; products with equal prices stay in the order they
     * were added, because the sort only swaps on a strict greater-than.
     */
    Vector< StoreProduct >          products = null;
    
    /**
     * Product the pending or visible notification is about; the dialog text and all three button
     * handlers read it, and productShown or the negative and neutral buttons set it back to null.
     */
    public StoreProduct             showProduct = null;
    /**
     * Starts false, so no notification can appear until reset has run; notifyCurrentProduct sets
     * it false again, which allows at most one dialog per reset.
     */
    boolean                         canShowNotification = false;
    /**
     * Set true as soon as a dialog is shown, and cleared by productShown or by the two dismissing
     * buttons.
     */
    public boolean                  notificationQueued = false;

    /**
     * Private so the only way in is sharedInstance; the catalog is fully built before the instance
     * is returned.
     */
    private ProductManager()
    {
        // The 89 catalog entries added below fit in this initial capacity, so the vector does not
        // grow during construction.
        products = new Vector<StoreProduct>( 100 );
        addAllProducts();
    }

    /**
     * The first call builds the instance and its catalog; later calls return the same object.
     */
    public static ProductManager sharedInstance()
    {
        if ( m_pInstance == null )
            m_pInstance = new ProductManager();
        
        return m_pInstance;
    }
    
    /**
     * Copies the inverse of the saved "DontShowProductNotifications" flag, so a player who chose
     * the neutral button earlier stays opted out after every reset.
     */
    public void reset()
    {
    	if ( SettingsManager.sharedSettingsManager().getBoolean( "DontShowProductNotifications" ) == false )
            canShowNotification = true;
        else
            canShowNotification = false;
    }

    /**
     * Appends and then re-sorts the whole list, which keeps the ascending-price order that
     * productNotification depends on.
     */
    public void addProduct( StoreProduct product )
    {
        products.add( product );
        sortProductsByPrice();
    }

    /**
     * Bubble sort on price, repeated until a full pass makes no swap.
     */
    public void sortProductsByPrice()
    {
        boolean swapped = true;

        // Each pass carries a large price rightward through the list but moves a small price only
        // one step to the left. Example: when the first hardcore stage (1500) is appended after
        // ten stages priced 0, 3000, 4500 … 15000, it sits at index 10. It needs nine swapping
        // passes to reach index 1, plus one final pass with no swaps.
        while ( swapped )
        {
            swapped = false;
            // Re-read each pass, although swaps never change the size.
            int count = products.size();
            for ( int i = 0; i < count - 1; ++i )
            {
                StoreProduct productA = products.get( i );
                StoreProduct productB = products.get( i + 1 );

                // Strict comparison: equal prices are never swapped, which keeps insertion order
                // among ties. Example: [0, 3000, 1500] swaps at i = 1 to give [0, 1500, 3000],
                // then a second pass finds nothing and ends the loop.
                if ( productA.price > productB.price )
                {
                    // Removing productA and reinserting it one slot later swaps the neighbours.
                    // productA then sits at i + 1 and is compared again with the next element, so
                    // it keeps moving right in the same pass.
                    products.remove( productA );
                    products.add( i + 1, productA );
                    swapped = true;
                }
            }
        }
    }

    /**
     * Linear search in price order, ignoring case in the ID. Returns the first match, or null when
     * nothing matches; a null argument matches nothing, because equalsIgnoreCase returns false for
     * null.
     */
    public StoreProduct getProductByID( String productID )
    {
        for ( StoreProduct product : products )
        {
            if ( product.productID.equalsIgnoreCase( productID) )
                return product;
        }

        return null;
    }

    /**
     * A null result passes through the cast unchanged, but an ID that belongs to a non-stage
     * product makes the cast throw ClassCastException.
     */
    StageProduct getStageByID( String productID )
    {
        return (StageProduct) getProductByID( productID );
    }

    /**
     * Does nothing unless reset has enabled notifications and no dialog has been shown since.
     * Otherwise it picks at most one product and shows the dialog for it.
     */
    public void productNotification()
    {
        if ( canShowNotification == true )
        {
            // Walking from the end of the ascending list means the first product that qualifies is
            // the most expensive one. Among equal prices, the one added last is tried first.
            for ( int i = products.size() - 1; i >= 0; --i ) //select highest price possible item to unlock
            {
                StoreProduct product = products.get( i );
                // Set before the test, because notifyCurrentProduct takes the chosen product from
                // this field rather than from a parameter.
                showProduct = product;

                // The price must be strictly below the current MP, so a balance equal to the price
                // is not enough. Owned or already-notified products are skipped. Example: with
                // 1200 MP and nothing owned or notified, the 1000 tiers are passed because their
                // 500 base items are not owned. The first 500 item reached from the end is the
                // jump boots base, the last one added at that price.
                if ( ( product.price < MegaPointsManager.sharedManager().mp ) && ( product.isOwned == false ) && ( product.isNotified == false ) )
                {
                    // A product with no prerequisite qualifies at once; one with a prerequisite
                    // qualifies only when that prerequisite is owned, so upgrade tiers appear one
                    // step at a time.
                    if ( product.prerequisite == null )
                    {
                        notifyCurrentProduct();
                        return;
                    }
                    else if ( product.prerequisite.isOwned == true )
                    {
                        notifyCurrentProduct();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Needs showProduct to be non-null and GetActivity.activity to hold a usable activity before
     * it is called. productNotification ensures the first before calling it.
     */
    public void notifyCurrentProduct()
    {
        // type and name are read from the product at the moment the dialog is built.
        String message = "You earned enough MP to unlock a new " + showProduct.type + ": " + showProduct.name + ".  Would you like to check it out now?";

        AlertDialog.Builder builder = new AlertDialog.Builder( GetActivity.activity );
        builder.setTitle( "You Did it!" )
               .setMessage( message )
               .setPositiveButton( "Show Me!", new DialogInterface.OnClickListener() 
               {
                   // Only records the choice. showProduct and notificationQueued stay set for
                   // whoever opens the product, and productShown clears them afterwards.
                   public void onClick(DialogInterface dialog, int id)
                   {
                       Analytics.getInstance().trackPageview("/app/ProductNotification/ShowMe/" + showProduct.productID);
                   }
               })
               .setNegativeButton( "No thanks!", new DialogInterface.OnClickListener() 
               {
                   // Records the choice and clears the pending state. canShowNotification stays
                   // false, so nothing else is offered until the next reset.
                   public void onClick(DialogInterface dialog, int id)
                   {
                       Analytics.getInstance().trackPageview("/app/ProductNotification/NoThanks/" + showProduct.productID);
                       showProduct = null;
                       notificationQueued = false;
                   }
               })
               .setNeutralButton( "Don't Show This Again", new DialogInterface.OnClickListener() 
               {
                   // The handlers read the showProduct field when clicked, not when built, so the
                   // ID they track is whatever the field holds at that moment.
                   public void onClick(DialogInterface dialog, int id)
                   {
                       Analytics.getInstance().trackPageview("/app/ProductNotification/DontShowAgain/" + showProduct.productID);
                       showProduct = null;
                       notificationQueued = false;
                       canShowNotification = false;
                       // Persisting the flag is what keeps reset from turning notifications back
                       // on in later sessions.
                       SettingsManager.sharedSettingsManager().setValue( "DontShowProductNotifications", true );
                   }
               });
                
        AlertDialog dialog = builder.create();
        dialog.show();
        
        // show does not wait for a button press, so these flags are set right away, before any
        // handler runs. Clearing canShowNotification keeps further productNotification calls from
        // stacking a second dialog.
        notificationQueued = true;
        canShowNotification = false;
    }

    /**
     * Counterpart to the "Show Me!" path, which leaves the pending state in place; calling this
     * clears it once the product has been displayed.
     */
    public void productShown()
    {
        notificationQueued = false;
        showProduct = null;
    }

    /**
     * Adds the price of every catalog item, free ones included. For the catalog built here: stages
     * 81000 + hardcore stages 82500 + characters 30000 + powerups 45500 + wallpapers 1900 =
     * 240900, well within int range.
     */
    public int getSumOfProductPrices()
    {
        int sum = 0;
        for ( StoreProduct product : products )
            sum += product.price;
        return sum;
    }

    public void LoadAssets()
    {
    }

    /**
     * Called from the constructor; calling it again would append a second copy of every item, and
     * getProductByID would then return whichever copy sorts first. The group order here decides
     * the order of equal prices, because the sort is stable.
     */
    public void addAllProducts()
    {
        addStages(); 
        addCharacters();
        addPowerups();
        addWallpapers();
    }
    
    /**
     * Each call passes an ID, display name, a number matching the ID suffix, a price, an image
     * file and a flag. The flag is true exactly for the ten entries whose names end in "Hardcore".
     */
    private void addStages()
    {
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.1", "Sunshine Glade", 1, 0, "Level01.jpg",  false ) ); // 1
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.2", "Treetop Village", 2, 3000, "Level02.jpg", false ) ); // 2
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.3", "City of Mists", 3, 4500, "Level03.jpg",  false ) ); // 3
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.4", "Burning Sands", 4, 6000, "Level04.jpg",  false ) ); // 4 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.5", "Thunder Clouds", 5, 7500, "Level05.jpg",  false ) ); // 5 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.6", "Silvery Moon", 6, 9000, "Level06.jpg",  false ) ); // 6 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.7", "Starry Sky", 7, 10500, "Level07.jpg",  false ) ); // 7 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.8", "Edge of Space", 8, 12000, "Level08.jpg",  false ) ); // 8
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.9", "Comet Nebula", 9, 13500, "Level09.jpg",  false ) ); // 9
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.10", "Galactic Core", 10, 15000, "Level10.jpg",  false ) ); // 10
        // The hardcore stages reuse the images of stages 1–10. Their prices match the normal
        // stages except the first, which costs 1500 where stage 1 is free.
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.11", "Sunshine Glade - Hardcore", 11, 1500, "Level01.jpg",  true ) ); // 11 HARDCORE MODE!
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.12", "Treetop Village - Hardcore", 12, 3000, "Level02.jpg", true ) ); // 12
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.13", "City of Mists - Hardcore", 13, 4500, "Level03.jpg",  true ) ); // 13
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.14", "Burning Sands - Hardcore", 14, 6000, "Level04.jpg",  true ) ); // 14 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.15", "Thunder Clouds - Hardcore", 15, 7500, "Level05.jpg",  true ) ); // 15 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.16", "Silvery Moon - Hardcore", 16, 9000, "Level06.jpg",  true ) ); // 16 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.17", "Starry Sky - Hardcore", 17, 10500, "Level07.jpg",  true ) ); // 17 
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.18", "Edge of Space - Hardcore", 18, 12000, "Level08.jpg",  true ) ); // 18
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.19", "Comet Nebula - Hardcore", 19, 13500, "Level09.jpg",  true ) ); // 19
        addProduct( StageProduct.stageWithID( "com.getsetgames.megajump.stage.20", "Galactic Core - Hardcore", 20, 15000, "Level10.jpg",  true ) ); // 20
    }

    /**
     * Arguments are an ID, a price, a store image, a display name and three description lines.
     * Only the ridley entry passes null for its third line, and only redford and the android
     * character are free.
     */
    private void addCharacters()
    {
        // Free, so it sorts to the front alongside stage 1 and can never satisfy
        // productNotification's strictly-below-MP test as a new unlock of value.
        addProduct(  CharacterProduct.productWithID( "com.getsetgames.megajump.char.redford", 0, "store-redford-01.jpg", "雷德福", "这个小家伙是你一开始使用了角色。为了", "回到家乡，他踏上了漫长又危险的旅途， ", "但请相信他，他又的是决心和毅力！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.bluto", 1500, "store-bluto-01.jpg", "布鲁托",  "这是个勇敢的家伙！虽然年纪很小，不", "过已经喝哥哥雷德福长得一样高了。牙还", "没长齐的他已经做好了冲向天空的准备！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.rosie", 1500, "store-rosie-01.jpg", "罗丝", "精力充沛，身手敏捷，这个女孩正在走向",  "人生巅峰！罗丝为了回到自己的星球不断 ", "努力着，就像哥哥雷德福一样！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.buster", 1500,"store-buster-01.jpg", "巴斯特", "他是最可爱的橙色小怪物了，你能帮他收", "集足够的硬币替", "它实现愿望吗？" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.foxworthy", 1500,"store-foxworthy-01.jpg", "狐狸沃西", "这个小家伙是居住在森林里的冒险者，他", "希望有一天飞到天上的星星上去，你能 ", "帮他实现这个愿望吗？" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.rocky", 1500,"store-rocky-01.jpg", "洛奇", "这是一位穿梭于天空中的强盗，", "洛奇想要的只有三样东西-", "硬币，硬币和更多的硬币！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.ponpon", 1500,"store-ponpon-01.jpg", "嘭嘭", "蓬松的黑白容貌包裹着全身，", "嘭嘭就像天空中的叶子一样。", "永远在空中飘动！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.bradley", 1500,"store-bradley-01.jpg", "布拉德利", "没有任何的锁链可以束缚住这只小狗！", "布拉德利的力量强悍到可以一下蹦到", "月球！" ));
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.chippy", 1500,"store-chippy-01.jpg", "花粟鼠", "他是一只住在森林里的，", "可爱小动物！", "他的梦想是找到幸运星!" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.koko", 1500,"store-koko-01.jpg", "可可", "据这只勇敢的考拉说他的家乡在森林", "里，但他离开了家乡为的是像看看自", "己到底能爬得多高！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.ridley", 1500,"store-ridley-01.jpg", "里德利", "如果非要说出这个软耳毛茸茸的小动物", "最喜欢的是什么，那就是跳得更高！", null ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.marty", 1500,"store-marty-01.jpg", "马蒂", "把这只顽皮的猴子弹到外太空去，", "不用担心他，就算他看到只剩下", "星星了，他还是笑嘻嘻的！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.biff", 1500,"store-biff-01.jpg", "比夫", "它长着一个不太明显的小尾巴，", "他也向飞向天空去宣召一个新的", "风景，更优美的家乡。" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.dizzy", 1500,"store-dizzy-01.jpg", "飞龙", "最可爱的飞龙", "只不过是想通过在天空翱翔", "遇到像他巨大的喷火龙堂兄妹！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.dino", 1500,"store-tyrone-01.jpg", "塔雷克斯", "塔雷克斯是可爱的食肉恐龙，", "并且它每次都想抓住这里的野物", "增加力量！" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.android", 0,"store-android-01.jpg",  "安卓机器人", "加入本次跳跃之旅的新成员", "安卓机器人! 特立独行", " - 只为安卓玩家精心打造! " ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.pepper", 1500, "store-pepper-01.jpg",  "纸片", "谁说企鹅不能飞? 有了纸片就行啦", "展开纸片翅膀就可以飞翔", "到任何高度!" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.rolf", 1500,"store-rolf-01.jpg", "罗尔夫", "最闪亮，最勇敢的小狼", "罗尔夫已经准备好去", "前往下一个冒险的地方!" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.sheldon", 1500,"store-sheldon-01.jpg", "谢尔顿", "他是一只超级快速的乌龟", "家住温暖的大海中", "他每天最爱的就是冲浪!" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.santaredford", 1500,"store-santaredford-01.jpg", "圣诞雷德福", "Ho Ho Ho! 圣诞雷德福在这里度假", "他正在环游世界", "并给孩子们送礼物!" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.chimpbox", 1500,"store-chimpbox-01.jpg", "礼物版小猴", "是谁把我包成了一个礼物？", "我只记得我", "在树下打盹啊!" ) );
        addProduct( CharacterProduct.productWithID( "com.getsetgames.megajump.char.busterlights", 1500,"store-busterlights-01.jpg", "巴斯特彩灯", "巴斯特今年找到了一份工作。", "就是解开这些彩灯", "好吧，估计他要干到明年了." ) );
    }
    
    /**
     * Seven powerup families of four tiers each, priced 500, 1000, 2000 and 3000. Every tier is
     * built into a local first, because each later tier takes the tier before it as its last
     * argument. The base tier passes false and null there; upgrades pass true and the previous
     * tier.
     */
    private void addPowerups()
    {
        // Base tiers have no linked tier, so productNotification's prerequisite check lets them
        // qualify on price alone.
        PowerupProduct shield = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.shield", 500, 
				"store-power-shield-regular.png", "upgradepath-shield-01.png", "能量盾",
				"保护你避免受到敌人和障碍物的阻",
				"碍，支持冲破他们！", "通过!",
				false, null );   

        // Takes the base shield object itself, not its ID, so the objects must exist before they
        // are linked; creation order within each family matters, and adding order below does not.
        PowerupProduct shieldTurbo = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.shield.turbo", 1000, 
				"store-power-shield-turbo.png",	"upgradepath-shield-02.png", "低级能量盾",
				"能量盾能持续15秒的能量供",
				"给,期间能粉碎所有的敌人", "和障碍物！", 
				true, shield );

        PowerupProduct shieldSuper = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.shield.super", 2000, 
				"store-power-shield-super.png", "upgradepath-shield-03.png", "中级能量盾",
				"获得20秒的盾效果，效果", 
				"范围及速度增加，持续20", "秒！获得5倍分数！", 
				true, shieldTurbo );

        PowerupProduct shieldMega = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.shield.mega", 3000,
				"store-power-shield-mega.png", "upgradepath-shield-04.png", "电力盾",
				"没有事物可以逃离电力盾的愤怒!",
				"有30秒的时间，用闪电击破障碍", 
				"每个障碍x10分!", 
				true, shieldSuper );

        PowerupProduct luckyBlast = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.luckyblast",500,
				"store-power-luckyblast-regular.png", "upgradepath-luckyblast-01.png", "幸运之风", 
				"将障碍物转变为普通的星星，", 
				"还能将普通的效果增益道具", 
				"转变为更好地道具",
				false, null );

        PowerupProduct luckyBlastTurbo = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.luckyblast.turbo",
				1000, "store-power-luckyblast-turbo.png", "upgradepath-luckyblast-02.png", "幸运冲击波",
				"增加你的运气，发送幸运冲击波",
				"两倍远，所有东西加倍",
				"x2或者 x5 硬币或者星星!", 
				true, luckyBlast);

        PowerupProduct luckyBlastSuper = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.luckyblast.super",2000,
				"store-power-luckyblast-super.png", "upgradepath-luckyblast-03.png", "中级幸运之风",
				"幸运之风再次升级! 升级后幸运之风", 
				"的效果可以持续3秒，好好利用这3秒", 
				"的时间吧!", 
				true, luckyBlastTurbo);

        PowerupProduct luckyBlastMega = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.luckyblast.mega",3000,
				"store-power-luckyblast-mega.png", "upgradepath-luckyblast-04.png", "幸运冲击波", 
				"拥有它，好运一直伴你左右",
				"只有短短的5秒钟时间哦", 
				"可以 x5 硬币或红星!", 
				true, luckyBlastSuper);

        PowerupProduct gravBoots = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.antigravity",500,
				"store-power-gravboot-regular.png", "upgradepath-gravboot-01.png", "反重力靴",
				"穿上反重力靴的你将获得飞檐走壁的", 
				"能力！点击屏幕即可跳跃，双击屏幕", 
				"可以在两侧墙壁间来回跳跃!", 
				false, null );

        PowerupProduct gravBootsTurbo = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.antigravity.turbo", 1000,
				"store-power-gravboot-turbo.png", "upgradepath-gravboot-02.png", "反重力靴",
				"感受这个升级的速度", 
				"现在有更强大的盾和补充升力", 
				"当你双击的时候!", 
				true, gravBoots );

        PowerupProduct gravBootsSuper = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.antigravity.super",2000,
				"store-power-gravboot-super.png", "upgradepath-gravboot-03.png", "中级反重力靴", 
				"穿上这双鞋的你就像爆发了的公牛一样，", 
				"冲破所有阻挡在你前方的障碍，飞一样的", 
				"往上冲!", 
				true, gravBootsTurbo);

        PowerupProduct gravBootsMega = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.antigravity.mega",3000,
				"store-power-gravboot-mega.png", "upgradepath-gravboot-04.png", "巨型反重力靴", 
				"变成一个球提升能量", 
				"这个向上，冲击一切", 
				"在你行进的路上!",	true, gravBootsSuper);

        PowerupProduct magnet = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.magnet",500,
				"store-power-magnet-regular.png", "upgradepath-magnet-01.png", "Magnet",
				"blank", 
				"blank",
				"blank", 
				false, null );

        PowerupProduct magnetTurbo = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.magnet.turbo",1000,
				"store-power-magnet-turbo.png", "upgradepath-magnet-02.png", "低级磁铁",
				"本次升级后所有的硬币都会被你的磁性所", 
				"吸引！如此你获得MP的速", 
				"度会大大的提升！", 
				true, magnet );

        PowerupProduct magnetSuper = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.magnet.super",2000,
				"store-power-magnet-super.png", "upgradepath-magnet-03.png", "中级磁铁",
				"现在你就是全世界的中心，强", 
				"大的吸引力能吸附所有的敌人", 
				"和障碍物，同时还能获得金币！", 
				true, magnetTurbo );

        PowerupProduct magnetMega = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.magnet.mega",3000,
				"store-power-magnet-mega.png", "upgradepath-magnet-04.png", "非常磁铁", 
				"会变成一个黑洞，将周围所有的东西", 
				"拉进你身边的漩涡", 
				"所有硬币变成 x2 的硬币!",
				true, magnetSuper);

        PowerupProduct umbrella = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.umbrella",500,
				"store-power-umbrella-regular.png", "upgradepath-umbrella-01.png", "Action Umbrella", 
				"blank", 
				"blank",
				"blank", 
				false, null );

		PowerupProduct umbrellaTurbo = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.umbrella.turbo",1000,
				"store-power-umbrella-turbo.png", "upgradepath-umbrella-02.png", "行动伞",
				"伞用于碰到硬币雨的时候！搜集所有掉下来", 
				"的蓝色硬币，并且降低", 
				"你往下掉得速度！ ", 
				true, umbrella);

		PowerupProduct umbrellaSuper = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.umbrella.super",2000,
				"store-power-umbrella-super.png", "upgradepath-umbrella-03.png", "中级能量伞", 
				"在这场硬币雨中你会high到最高点!", 
				"能量伞会自动吸引您下方的五个硬币", 
				"防止你落下。", 
				true, umbrellaTurbo);

		PowerupProduct umbrellaMega = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.umbrella.mega",3000,
				"store-power-umbrella-mega.png", "upgradepath-umbrella-04.png", "非常行动伞", 
				"这是场硬币风暴，吸收钱从", 
				"四面八方，每个硬币都收集来", 
				"为了你的桥梁!", 
				true, umbrellaSuper );
        
		PowerupProduct balloon = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.balloon",500,
				"store-powerballoon-regular.png", "upgradepath-balloon-01.png", "Balloon", 
				"blank", 
				"blank",
				"blank", 
				false, null );

		PowerupProduct balloonTurbo = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.balloon.turbo",1000,
				"store-powerballoon-turbo.png", "upgradepath-balloon-02.png", "气球",
				"每个星球都需要月亮！此次升级增加一个", 
				"轨道助手！",
				"点击增强或保持跳跃力量提升！", 
				true, balloon );

		PowerupProduct balloonSuper = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.balloon.super",2000,
				"store-powerballoon-super.png", "upgradepath-balloon-03.png", "超级气球", 
				"可以帮助您跳的更高", 
				"飞行高度是 ", 
				"以前的2倍哦 ", 
				true, balloonTurbo );

		PowerupProduct balloonMega = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.balloon.mega",3000,
				"store-powerballoon-mega.png", "upgradepath-balloon-04.png", "巨型气球", 
				"变成一座稳固的飞行要塞",
				"你周围会出现6个旋转的朋友 ", 
				"就会像收集硬币的航空母舰一样!", 
				true, balloonSuper );

		PowerupProduct jumpboots = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.jumpboots",500,
				"store-power-jumpboots-regular.png", "upgradepath-jumpboots-01.png", "Jump Boots", 
				"blank", 
				"blank",
				"blank", 
				false, null );

		PowerupProduct jumpbootsTurbo = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.jumpboots.turbo",1000,
				"store-power-jumpboots-turbo.png", "upgradepath-jumpboots-02.png", "超级跳跃靴",
				"获得此道具",
				"金币可以收集的更多", 
				"跳的更高!", 
				true, jumpboots );

		PowerupProduct jumpbootsSuper = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.jumpboots.super",2000,
				"store-power-jumpboots-super.png", "upgradepath-jumpboots-03.png", "宇宙超级跳跃靴", 
				"Boom! 一个超级升级",
				"每获得1次，就可以",
				"像炮弹一样飞出去! 抓稳了!", 
				true, jumpbootsTurbo );

		PowerupProduct jumpbootsMega = PowerupProduct.productWithID( "com.getsetgames.megajump.powerup.jumpboots.mega",3000,
				"store-power-jumpboots-mega.png", "upgradepath-jumpboots-04.png", "魔法跳跃靴", 
				"这算是1个BUG吧! 获得后",
				"你就会像1个大火球一样", 
				"一飞冲天!", 
				true, jumpbootsSuper );

        // Adding after all tiers exist leaves the links intact. Among equal prices, the shield
        // family comes first and jump boots last, which decides which item productNotification
        // tries first at a given price.
        addProduct( shield );
        addProduct( shieldTurbo );
        addProduct( shieldSuper );
        addProduct( shieldMega );
        addProduct( luckyBlast );
        addProduct( luckyBlastTurbo );
        addProduct( luckyBlastSuper );
        addProduct( luckyBlastMega );
        addProduct( gravBoots );
        addProduct( gravBootsTurbo );
        addProduct( gravBootsSuper );
        addProduct( gravBootsMega );
        addProduct( magnet );
        addProduct( magnetTurbo );
        addProduct( magnetSuper );
        addProduct( magnetMega );
        addProduct( umbrella );
        addProduct( umbrellaTurbo );
        addProduct( umbrellaSuper );
        addProduct( umbrellaMega );
        addProduct( balloon );
        addProduct( balloonTurbo );
        addProduct( balloonSuper );
        addProduct( balloonMega );
        addProduct( jumpboots );
        addProduct( jumpbootsTurbo );
        addProduct( jumpbootsSuper );
        addProduct( jumpbootsMega );
    }
    
    /**
     * Arguments are an ID, a price (100 for each wallpaper), a thumbnail, a display name, two
     * description lines, a null third line and the full-size image file.
     */
    private void addWallpapers()
    {
        // At 100 MP these are the cheapest paid items, so once most other products are owned or
        // notified, the scan can fall through to them.
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper01", 100, "MegaJump-Wallpaper-Foxworthy01thm.jpg", "狐狸沃西 #1",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Foxworthy01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper02", 100, "MegaJump-Wallpaper-Redford01thm.jpg",	"雷德福 #1",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Redford01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper03", 100, "MegaJump-Wallpaper-Redford02thm.jpg",	"雷德福 #2",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Redford02.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper04", 100, "MegaJump-Wallpaper-Rosie01thm.jpg",	"罗茜 #1",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Rosie01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper05", 100, "MegaJump-Wallpaper-Rosie02thm.jpg",	"罗茜 #2",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Rosie02.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper06", 100, "MegaJump-Wallpaper-Rocky01thm.jpg",	"洛奇 #1",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Rocky01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper07", 100, "MegaJump-Wallpaper-Buster01thm.jpg",	"巴斯特 #1",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Buster01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper08", 100, "MegaJump-Wallpaper-Bluto01thm.jpg",	"布鲁托 #1",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Bluto01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper09", 100, "MegaJump-Wallpaper-Bradley01thm.jpg",	"布拉德利 #1",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Bradley01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper10", 100, "MegaJump-Wallpaper-PonPon01thm.jpg",	"嘭嘭 #1",	"可以将此图片设置为壁纸", "还可以与好友分享!", null, "MegaJump-Wallpaper-PonPon01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper11", 100, "MegaJump-Wallpaper-Title02thm.jpg",	"非常跳跃-森林",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Title-02.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.wallpaper14", 100, "MegaJump-Wallpaper-Title06thm.jpg",	"非常跳跃-大眼睛",	"可以将此图片设置为壁纸", "还可以与好友分享！", null, "MegaJump-Wallpaper-Title-06.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.koko01", 100, "MegaJump-Wallpaper-Koko01thm.jpg", "可可 #1", "可以将此图片设置为壁纸","还可以与好友分享！", null, "MegaJump-Wallpaper-Koko01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.chippy01", 100, "MegaJump-Wallpaper-Chippy01thm.jpg", "花栗鼠 #1", "可以将此图片设置为壁纸","还可以与好友分享！", null, "MegaJump-Wallpaper-Chippy01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.ridley01", 100, "MegaJump-Wallpaper-Ridley01thm.jpg", "里德利 #1", "可以将此图片设置为壁纸","还可以与好友分享！", null, "MegaJump-Wallpaper-Ridley01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.title01", 100, "MegaJump-Wallpaper-Title01thm.jpg", "非常跳跃-雷雨云", "可以将此图片设置为壁纸","还可以与好友分享！", null, "MegaJump-Wallpaper-Title01.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.title03", 100, "MegaJump-Wallpaper-Title03thm.jpg", "非常跳跃-星系核心", "可以将此图片设置为壁纸","还可以与好友分享！", null, "MegaJump-Wallpaper-Title03.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.title04", 100, "MegaJump-Wallpaper-Title04thm.jpg", "非常跳跃-边缘空间", "可以将此图片设置为壁纸","还可以与好友分享！", null, "MegaJump-Wallpaper-Title04.jpg" ) );
        addProduct( WallpaperProduct.productWithID( "com.getsetgames.megajump.wp.title05", 100, "MegaJump-Wallpaper-Title05thm.jpg", "非常跳跃-银色月球", "可以将此图片设置为壁纸","还可以与好友分享！", null, "MegaJump-Wallpaper-Title05.jpg" ) );
    }
}

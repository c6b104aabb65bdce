/*
 * Pools animated sprites so a one-shot effect can play at many positions without building a new
 * sprite each time. initWithGameLayer must run first, because it creates the sprite manager on the
 * game layer and the four lists that the other methods use. playAtPosition takes a sprite and its
 * action from the front of the available lists, or builds new ones, and appends them to the
 * playing lists. updateEffect and removeFirstPlayingEffect move them back. The sprite and action
 * lists are filled and emptied together, so index k of one pairs with index k of the other.
 */
package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import java.util.Vector;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCPoint;

public class Effect {


    /**
     * Frame sequence handed to each newly built Animate action; startFrameName picks the atlas
     * image whose texture rectangle sizes each new sprite.
     */
    AtlasAnimation animation;
    String startFrameName;

    GameLayer gameLayer;
    AtlasSpriteManager spriteManager;

    Vector<Object> availableAnims;
    Vector<Object> playingAnims;
    Vector<Object> availableSprites;
    Vector<Object> playingSprites;

    /**
     * Shuts down every pooled and playing sprite, then the sprite manager, and drops all
     * references; it dereferences the lists, so initWithGameLayer must have run.
     */
    public void cleanupEffect()
    {
        while (availableSprites.size() > 0) {
            CocosNode.shutdownObject((AtlasSprite)availableSprites.get(0));
            availableSprites.remove(0);
        }

        while (playingSprites.size() > 0) {
            CocosNode.shutdownObject((AtlasSprite)playingSprites.get(0));
            playingSprites.remove(0);
        }


        while (availableAnims.size() > 0)
            availableAnims.remove(0);

        while (playingAnims.size() > 0)
            playingAnims.remove(0);

        animation = null;

        gameLayer = null;

        startFrameName = null;

        CocosNode.shutdownObject(spriteManager);
    }

    public void initWithGameLayer ( GameLayer g ) {
        gameLayer = g;
        spriteManager = new AtlasSpriteManager("game_layer_aliased.png");

        spriteManager.setVisible(true);

        // Added with z order of 0.
        gameLayer.addChild( spriteManager );

        availableSprites = new Vector<Object>(32);
        playingSprites = new Vector<Object>(32);
        availableAnims = new Vector<Object>(32);
        playingAnims = new Vector<Object>(32);
    }

    public void playAtPosition ( CCPoint pos ) {
        AtlasSprite effect;
        IntervalAction action;

        //Let's see what we can recycle.
        if (availableSprites.size() > 0) {
            effect = (AtlasSprite)availableSprites.get(0);
            availableSprites.remove(0);

            // The action paired with the reused sprite is run again, since the available lists are
            // always filled together.
            action = (IntervalAction)availableAnims.get(0);
            availableAnims.remove(0);
        } else {
            AtlasSprite frame = AtlasLoader.getImage(startFrameName);

            effect = AtlasSprite.sprite(frame.getTextureRect(),
                    spriteManager);
            spriteManager.addChild( effect );

            action = Animate.action(animation, false /* dont restore */, false /* dont start with the last image */);
        }

        effect.setVisible(true);
        effect.setPosition( pos );
        effect.runAction(action);

        playingSprites.add(effect);
        playingAnims.add(action);
    }

    public void removeFirstPlayingEffect ()
    {
        // Throws if nothing is playing; unlike updateEffect, it hides the sprite without stopping
        // its actions.
        Sprite effect = (Sprite)playingSprites.get(0);
        IntervalAction action =  (IntervalAction) playingAnims.get(0);

        playingSprites.remove(0);
        playingAnims.remove(0);

        availableSprites.add(effect);
        availableAnims.add(action);

        effect.setVisible(false);
    }

    public void updateEffect ( float dt ) {
        if (playingAnims.size() == 0)
            return;

        // Only the number of finished animations is found here; the loop below recycles that many
        // from the front, so it relies on effects finishing in the order they were played.
        int nCount = 0;
        for (int i = 0; i < playingSprites.size(); i++) {
            if (((Animate)playingAnims.get(i)).isDone()) {
                nCount++;
            }
        }

        AtlasSprite effect; IntervalAction action;

        // Move the finished effects from the front of the playing lists back to the pool.
        for (int j = 0; j < nCount; j++) {
            effect = (AtlasSprite)playingSprites.get(0);
            action = (IntervalAction)playingAnims.get(0);

            effect.stopAllActions();
            effect.setVisible(false);

            playingSprites.remove(0);
            playingAnims.remove(0);
            availableSprites.add(effect);
            availableAnims.add(action);
        }
    }
}

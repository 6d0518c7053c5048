/*
 * Plays a looping sprite-sheet explosion as a scene2d actor that hides and removes itself soon
 * after it starts acting. The constructor cuts the texture into a 4x4 grid of frames and queues
 * the removal; act keeps a bounds rectangle matched to the actor while visible, and draw picks the
 * frame from time it accumulates itself.
 */
package com.melvetro.juegos.burbujas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;

public class ExploBurbu extends Actor implements Disposable{

	int alto = Gdx.graphics.getHeight();
	int ancho = Gdx.graphics.getWidth();
	private Texture explosion;
	private Rectangle bounds;
	private TextureRegion[] texturaregion;
	private Animation<TextureRegion> animacion1;
	private float estadoTiempo;
	private TextureRegion textura;

	public ExploBurbu(Texture texture)
	{
		explosion = texture;
		bounds = new Rectangle();

		setOriginX(getWidth()/2);
		setOriginY(getHeight()/2);
		// After 0.3 s of act time the actor hides and leaves its stage; at 0.025 s per frame that
		// shows about 12 of the 16 frames.
		addAction(Actions.sequence(Actions.delay(0.3f),Actions.visible(false),Actions.removeActor()));
		// Integer division: a 512-pixel-wide sheet gives 128-pixel frames, and leftover pixels
		// beyond four cells are unused.
		TextureRegion[][] regionTemporal = TextureRegion.split(explosion, explosion.getWidth()/4, explosion.getHeight()/4);
		texturaregion = new TextureRegion[16];
		int indice = 0;
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4; j++){
				texturaregion[indice++] = regionTemporal[i][j];	
			}
		}
		animacion1 = new Animation<TextureRegion>(.025f,texturaregion);
		estadoTiempo = 0f;
	}
	public void act(float delta) {
		super.act(delta);

		if(isVisible()) updateBounds();
		else 
			removerBounds();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Uses the global frame delta rather than act's delta, so the animation keeps running
		// while its stage is not acted, as when the game is paused.
		estadoTiempo += Gdx.graphics.getDeltaTime();
		textura = animacion1.getKeyFrame(estadoTiempo,true);
		batch.draw(textura,getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
	}
	private void updateBounds()
	{
		bounds.set(getX(),getY(),getWidth(),getHeight());
	}
	
	public Rectangle getBounds(){
		return bounds;
	}
	/**
	 * Zeroed bounds mark a hidden explosion.
	 */
	public void removerBounds(){
		bounds.set(0,0,0,0);
	}
	public void dispose() {
		explosion.dispose();
	}
}

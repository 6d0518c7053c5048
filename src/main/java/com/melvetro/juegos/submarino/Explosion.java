/*
 * A short explosion actor that plays an eight-frame sprite-sheet animation and removes itself from
 * its stage after 0.8 seconds. Its collision rectangle follows the actor while it is visible and
 * is zeroed once the hide action has run.
 */
package com.melvetro.juegos.submarino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvetro.juegos.MiJuego;

public class Explosion extends Actor {

	
	private TextureRegion[] texturaregion;
	private Animation<TextureRegion> animacion1;
	private TextureRegion textura;
	private Texture explosion = MiJuego.manager.get("data/explosion.png",
			Texture.class);
	private float estadoTiempo;
	private Rectangle bounds; // area de colision

	public Explosion() {
		bounds = new Rectangle();
		setOriginX(getWidth()/2);
		setOriginY(getHeight()/2);

		// The 0.8 s delay covers about five of the 0.16 s frames, so roughly frames 0 to 4 of the
		// eight play before the actor hides and detaches.
		addAction(Actions.sequence(Actions.delay(.8f), Actions.visible(false),
				Actions.removeActor()));

		// Cuts the sheet into 4 columns by 2 rows, so each frame is a quarter of the width and
		// half of the height.
		TextureRegion[][] regionTemporal = TextureRegion.split(explosion,
				explosion.getWidth() / 4, explosion.getHeight() / 2);

		texturaregion = new TextureRegion[4 * 2];
		int indice = 0;

		// Copies row by row: indices 0-3 come from the top row and 4-7 from the bottom row.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				texturaregion[indice++] = regionTemporal[i][j];
			}
		}

		animacion1 = new Animation<TextureRegion>(0.16f, texturaregion);
		estadoTiempo = 0f;

	}

	@Override
	public void act(float delta) {

		super.act(delta);

		// After Actions.visible(false) the bounds shrink to zero, so collision checks on getBounds
		// stop matching before removal.
		if (isVisible())
			updateBounds();
		else
			removerBounds();
		

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		
		
		// Animation time comes from the global frame delta inside draw, not from act, so it only
		// advances while the actor is drawn.
		estadoTiempo += Gdx.graphics.getDeltaTime();
		textura = animacion1.getKeyFrame(estadoTiempo, true);
		batch.draw(textura, getX(), getY(),getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

	}
	
	private void updateBounds() {
		bounds.set(getX(), getY(), getWidth(), getHeight());
	}

	public Rectangle getBounds() {
		return bounds;
	}
	public void removerBounds() {
		bounds.set(0,0, 0, 0);
	}

}

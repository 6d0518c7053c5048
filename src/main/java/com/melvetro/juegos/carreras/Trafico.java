/*
 * Oncoming traffic car that spawns centred on a given height with one of eight random sprites and
 * glides left until fully off the left edge in 4.5 to 5.5 seconds. Its collision rectangle follows
 * it each frame until crash is called. crash stops the travel, empties the rectangle, then flings,
 * spins and fades the car before removing it from the stage.
 */
package com.melvetro.juegos.carreras;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvetro.juegos.MiJuego;

public class Trafico extends Actor
{

	private float w;
	private float h;
	private Rectangle bounds;
	private float ancho;
	private float alto;
	private TextureRegion trafic;
	private int rnd;
	private boolean chocado;

	public Trafico(float x, float y) {

		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		// Sizes scale against an 800x480 layout, so at 1600x960 the car is 180x80.
		w = ancho / 800;
		h = alto / 480;
		bounds = new Rectangle();
		setWidth(90 * w);
		setHeight(40 * h);
		setOriginX(getWidth() / 2);
		setOriginY(getHeight() / 2);

		// Values 0 to 3 take the left column of the sheet from top to bottom and 4 to 7 the right
		// column, each cell 256x128.
		rnd = MathUtils.random(0, 7);

		if (rnd == 0)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 0, 0, 256, 128);

		if (rnd == 1)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 0, 128, 256, 128);

		if (rnd == 2)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 0, 256, 256, 128);

		if (rnd == 3)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 0, 384, 256, 128);

		if (rnd == 4)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 256, 0, 256, 128);

		if (rnd == 5)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 256, 128, 256, 128);

		if (rnd == 6)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 256, 256, 256, 128);

		if (rnd == 7)
			trafic = new TextureRegion(MiJuego.manager.get("data/carros.png",
					Texture.class), 256, 384, 256, 128);

		// y names the car's vertical centre, so the bottom edge sits half a height below it.
		setPosition(x, y - getHeight() / 2);

		// A target x of -getWidth() puts the right edge at 0, just off screen, with y unchanged.
		addAction(Actions.moveTo(-getWidth(), getY(),
				MathUtils.random(4.5f, 5.5f)));

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Bounds follow the position after the actions have moved the actor this frame; a crashed
		// car keeps the empty bounds that crash left, so it hits nothing more while it flies off.
		if (!chocado)
			updateBounds();

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		batch.draw(trafic, getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

	}

	private void updateBounds() {

		bounds.set(getX(), getY(), getWidth(), getHeight());

	}

	public void removerBounds() {

		bounds.set(0, 0, 0, 0);

	}

	public Rectangle getBounds() {
		return bounds;
	}
	
	public void crash(boolean front , boolean above) {
		
		// Clearing first stops the leftward move so it can't fight the crash motion.
		clearActions();
		chocado = true;
		removerBounds();
		// The one-second fade runs alongside, but the 0.5 s sequence below removes the actor
		// first.
		addAction(Actions.alpha(0, 1));
		
		// front sends the car 200 right (otherwise left) and above sends it 200 up (otherwise
		// down); the spin is -360 when both match and 360 otherwise. In each parallel the instant
		// moveTo first shifts the car 30w right. The timed move then heads for a target taken at
		// crash time: at x = 300, y = 100 with front and above, it jumps to 330 and glides to
		// (500, 300).
		if(front && above)
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.moveTo(getX() + (w * 30), getY()),
							Actions.rotateTo(-360, 0.5f), 
							Actions.moveTo(getX() + 200, getY() + 200, 0.5f)),
					Actions.removeActor()));
		
		if(front && !above)
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.moveTo(getX() + (w * 30), getY()),
							Actions.rotateTo(360, 0.5f), 
							Actions.moveTo(getX() + 200, getY() - 200, 0.5f)),
					Actions.removeActor()));
		
		if(!front && above)
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.moveTo(getX() + (w * 30), getY()),
							Actions.rotateTo(360, 0.5f), 
							Actions.moveTo(getX() - 200, getY() + 200, 0.5f)),
					Actions.removeActor()));
		
		if(!front && !above)
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.moveTo(getX() + (w * 30), getY()),
							Actions.rotateTo(-360, 0.5f), 
							Actions.moveTo(getX() - 200, getY() - 200, 0.5f)),
					Actions.removeActor()));
		
	}

}

/*
 * Builds the main menu screen: a full-screen background, a title, six game buttons in two columns,
 * an exit button and a sound checkbox, all placed in a scene2d Stage that receives input. Sizes
 * and positions scale from an 800x480 layout. Each game button plays the click sound and switches
 * the game to another screen. The checkbox writes the sound setting into GuardarDatos, which hide
 * persists through MiJuego.save before disposing of everything. show rebuilds the whole stage each
 * time the screen is shown.
 */
package com.melvetro.juegos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Menu extends Pantalla {
	private Stage stage;
	private TextureRegion fondoT;
	private float ancho;
	private float alto;
	private Image fondo;
	private Estilos estilo;
	private Button botonM;
	private Button botonF;
	private Button botonC;
	private BitmapFont font;
	private BitmapFont fontT;
	private Label.LabelStyle estiloL;
	private Button botonCorrer;
	private Button botonSub;
	private float w;
	private float h;
	private Label titulo;
	private Button burbujas;
	private Button botonSalir;
	private Sound click;
	private float vol;
	private CheckBox sonidoC;
	private boolean sonido;
	private Label.LabelStyle estiloT;
	/**
	 * Its showAds is called each time the menu is shown.
	 */
	AdHandler adHandler;

	public Menu(final MiJuego game,AdHandler adHandler) {
		super(game);
		
		this.adHandler=adHandler;
	}

	@Override
	public void show() {
		adHandler.showAds();
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		// escala respecto a la resolución base de 800x480
		w = ancho / 800;
		h = alto / 480;
		stage = new Stage(new ScreenViewport());
		MiJuego.load();
		Gdx.input.setInputProcessor(stage);
		fondoT = new TextureRegion(MiJuego.manager.get("data/fondo_menu.png",
				Texture.class));
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);
		// Volume follows the saved sound setting: 1 when sound is on and 0 when off, so clicks
		// still play, but silently, while muted.
		sonido = GuardarDatos.getSonido();
		if (sonido)
			vol = 1;
		else {
			vol = 0;
		}
		font = new BitmapFont(Gdx.files.internal("letras/text.fnt"),
				Gdx.files.internal("letras/text.png"), false);
		// Button labels use the font at 0.4 times the width scale and the title at 1 times; for
		// example, on a 1600-pixel-wide screen w is 2, giving scales of 0.8 and 2.
		font.getData().setScale(0.4f * w);
		fontT = new BitmapFont(Gdx.files.internal("letras/text.fnt"),
				Gdx.files.internal("letras/text.png"), false);
		fontT.getData().setScale(1f * w);
		estilo = new Estilos();
		estiloL = new Label.LabelStyle();
		estiloL.font = font;
		estiloL.fontColor = Color.WHITE;
		estiloT = new Label.LabelStyle();
		estiloT.font = fontT;
		titulo = new Label("LITTLE GAMES", estiloT);
		// Centres the title horizontally and places it 110 scaled pixels below the top edge.
		titulo.setPosition(ancho / 2 - titulo.getWidth() / 2, alto - 110 * h);
		botonM = new Button(estilo.estiloBoton());
		botonM.setSize(w * 300, h * 70);
		botonM.add(new Label("MEMORAMA", estiloL));
		// The left column is centred at a quarter of the width and the right column at three
		// quarters; the rows sit 3 and 4.2 button heights below the top. Example at 1600x960: w
		// and h are 2 and the button is 600x140, so x is 400 - 300 = 100 and y is 960 - 420 = 540.
		botonM.setPosition(ancho / 4 - botonM.getWidth() / 2, alto
				- botonM.getHeight() * 3f);
		botonM.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUMEMO);
			}
		});

		burbujas = new Button(estilo.estiloBoton());
		burbujas.setSize(w * 300, h * 70);
		burbujas.add(new Label("REVIENTA BURBUJAS", estiloL));
		// Placed using botonM's size, which equals its own because all game buttons are given the
		// same size.
		burbujas.setPosition(ancho * 3 / 4 - botonM.getWidth() / 2, alto
				- botonM.getHeight() * 3f);
		burbujas.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				click.play(vol);
				game.setScreen(game.MENUBURBUJA);
			}
		});

		botonF = new Button(estilo.estiloBoton());
		botonF.setSize(w * 300, h * 70);
		botonF.add(new Label("ATRAPA FRUTAS", estiloL));
		botonF.setPosition(ancho / 4 - botonM.getWidth() / 2, alto
				- botonM.getHeight() * 4.2f);
		botonF.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUFRUTAS);
			}
		});
		botonC = new Button(estilo.estiloBoton());
		botonC.setSize(w * 300, h * 70);
		botonC.add(new Label("AUTOS", estiloL));
		botonC.setPosition(ancho * 3 / 4 - botonC.getWidth() / 2, alto
				- botonC.getHeight() * 4.2f);
		botonC.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUCARRERA);
			}
		});
		botonCorrer = new Button(estilo.estiloBoton());
		botonCorrer.setSize(w * 300, h * 70);
		botonCorrer.add(new Label("CORRER", estiloL));
		// The bottom row reuses the x of the buttons above it and sits a fixed 100 scaled pixels
		// from the bottom.
		botonCorrer.setPosition(botonF.getX(), 100 * h);
		botonCorrer.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUCORRER);
			}
		});
		botonSub = new Button(estilo.estiloBoton());
		botonSub.setSize(w * 300, h * 70);
		botonSub.add(new Label("SUBMARINO", estiloL));
		botonSub.setPosition(botonC.getX(), 100 * h);
		botonSub.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUSUB);
			}
		});
		botonSalir = new Button(estilo.estiloBotonSalir());
		botonSalir.setSize(80 * w, 80 * h);
		// Anchored to the bottom-right corner, with both margins using the height scale h.
		botonSalir.setPosition(ancho - botonSalir.getWidth() - 20 * h, 10 * h);
		botonSalir.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				Gdx.app.exit();
			}
		});
		sonidoC = new CheckBox("", estilo.estiloSonido());
		// Set before the listener is added, so this initial state triggers no handler.
		sonidoC.setChecked(sonido);
		sonidoC.setSize(50 * h, 50 * h);
		sonidoC.setPosition(20 * h, 20 * h);
		sonidoC.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Updates both the stored setting and this screen's volume. The click plays after
				// vol changes, so turning sound off plays it at zero volume.
				if (sonidoC.isChecked()) {
					GuardarDatos.setSonido(true);
					sonido = GuardarDatos.getSonido();
					vol = 1;
					click.play(vol);
				} else {
					GuardarDatos.setSonido(false);
					sonido = GuardarDatos.getSonido();
					vol = 0;
					click.play(vol);

				}
			}
		});

		fondo = new Image(fondoT);
		fondo.setSize(ancho, alto);

		// The background is added first so it is drawn behind every other actor.
		stage.addActor(fondo);
		stage.addActor(titulo);
		stage.addActor(sonidoC);
		stage.addActor(botonM);
		stage.addActor(botonC);
		stage.addActor(burbujas);
		stage.addActor(botonF);
		stage.addActor(botonCorrer);
		stage.addActor(botonSub);
		stage.addActor(botonSalir);
	}

	@Override
	public void render(float delta) {
		// Clears to a green tint first; the stage then runs its actors' actions and draws every
		// actor in the order they were added.
		Gdx.gl.glClearColor(0f, .8f, .5f, .5f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The third argument centres the camera. The background is resized to the new size so
		// it still fills the screen.
		stage.getViewport().update(width, height, true);
		fondo.setBounds(0, 0, width, height);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(stage);
		// Saving on the way out persists any sound choice made on this screen.
		MiJuego.save();
		// What show built is released here; show builds it anew.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the stage, both fonts and the styles, which the next show creates again.
		stage.dispose();
		font.dispose();
		fontT.dispose();
		estilo.dispose();
	}

}

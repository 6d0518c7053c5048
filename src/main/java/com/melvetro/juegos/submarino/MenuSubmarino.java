/*
 * Submarine-game menu screen. It draws a tiled sea background, sends decorative submarines across
 * it on timers, and offers a sound toggle, a records window, a back button and a play button. show
 * builds every resource, and render drives two stages. The main stage holds the buttons and
 * submarines, while stageS holds only the records window; input is switched between the two stages
 * while that window is open. hide stops the timers and disposes everything, so each show starts
 * from scratch.
 */
package com.melvetro.juegos.submarino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.Score;

import java.util.ArrayList;

public class MenuSubmarino extends Pantalla {

	private BitmapFont font;
	private BitmapFont font1;
	private TextureRegion enemy2T;
	private TextureRegion enemy3T;
	private ArrayList<Submarino> sub2;

	private Stage stage;
	private Stage stageS;
	private OrthographicCamera camara;
	private TiledMap mapa;
	private TiledMapRenderer verMapa;
	private Timer timer2;
	private CheckBox sonidoC;
	private Button botonSalir;
	private Button botonScore;
	private Button botonJ;
	private Button boton;
	private Sound click;
	private Estilos estilo;
	private Submarino enemy2;
	private Submarino enemy3;
	private Window ventana;
	private Score s;
	private Label[] texto;
	private ScrollPane scroll;
	private float w;
	private float h;
	private float vol;
	private Label.LabelStyle estiloL;
	private Label.LabelStyle estiloA;
	private boolean sonido;
	private float ancho;
	private float alto;
	
	private AdHandler adHandler;
	
	/**
	 * Only the ad handler is kept here; all widgets and resources are created in show.
	 */
	public MenuSubmarino(MiJuego game,AdHandler adHandler) {
		super(game);
		
		this.adHandler=adHandler;
		
		
		

	}
	
	

	@Override
	public void show() {

		adHandler.showAds();
		
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();

		// Scale factors relative to an 800x480 design. For example, a 1600x960 screen gives w = h
		// = 2, so a 50*h button becomes 100 px.
		w = ancho / 800;
		h = alto / 480;

		stage = new Stage(new ScreenViewport());
		stageS = new Stage(new ScreenViewport());
		// Sorts and prunes the saved scores before the first six are read for the records table.
		GuardarDatos.ordenarScores();
		GuardarDatos.eliminarList();

		Gdx.input.setInputProcessor(stage);
		sonido = GuardarDatos.getSonido();

		// vol is either 1 or 0. Clicks are always played, but at volume 0 they are silent.
		if (sonido == true) {
			vol = 1;
		} else {
			vol = 0;
		}

		timer2 = new Timer();

		estilo = new Estilos();
		font = new BitmapFont(Gdx.files.internal("letras/texto.fnt"),
				Gdx.files.internal("letras/texto.png"), false);
		font.getData().setScale(1 * w);

		font1 = new BitmapFont(Gdx.files.internal("letras/text.fnt"),
				Gdx.files.internal("letras/text.png"), false);
		font1.getData().setScale(.3f * h);

		estiloL = new Label.LabelStyle();
		estiloL.font = font;

		estiloA = new Label.LabelStyle();
		estiloA.font = font1;

		camara = new OrthographicCamera();

		// The map is always viewed through a fixed 800x480 camera, independent of the screen size.
		camara.setToOrtho(false, 800, 480);

		mapa = new TmxMapLoader().load("data/fondomar.tmx"); // carga el mapa

		verMapa = new OrthogonalTiledMapRenderer(mapa);

		// Both submarines come from the second 64 px row of the sheet, as 96x64 cells at x = 0 and
		// x = 96.
		enemy2T = new TextureRegion(MiJuego.manager.get("data/submarinos.png",
				Texture.class), 0, 64, 96, 64);
		enemy3T = new TextureRegion(MiJuego.manager.get("data/submarinos.png",
				Texture.class), 96, 64, 96, 64);
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);

		sub2 = new ArrayList<Submarino>();

		sonidoC = new CheckBox("", estilo.estiloSonido());
		sonidoC.setChecked(sonido);
		sonidoC.setSize(50 * h, 50 * h);
		sonidoC.setPosition(20 * h, 20 * h);
		sonidoC.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				// Saves the setting and updates vol before playing the click, so unchecking the
				// box plays the click silently.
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

		boton = new Button(estilo.estiloBotonCerrar());
		// Closing hides the records window and hands input back to the main stage.
		boton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);

				Gdx.input.setInputProcessor(stage);
				ventana.setVisible(false);

			}
		});

		// lee las puntuaciones guardadas
		texto = new Label[10];
		// Only slots 0-5 are filled. Each label reads, for example, "1:  350 Puntos" for the best
		// saved score.
		for (int i = 0; i < 6; i++) {
			s = GuardarDatos.getScoreSubmarino(i);
			texto[i] = new Label(i + 1 + ":  " + s.getPuntos() + " Puntos",
					estiloL);
		}

		Table tabla = new Table();
		tabla.padTop(20 * h);

		// Rows alternate between a score label and an empty 10*h spacer.
		tabla.add(texto[0]).center().width(300 * w).row();
		tabla.add().height(10 * h).row();
		tabla.add(texto[1]).center().width(300 * w).row();
		tabla.add().height(10 * h).row();
		tabla.add(texto[2]).center().width(300 * w).row();
		tabla.add().height(10 * h).row();
		tabla.add(texto[3]).center().width(300 * w).row();
		tabla.add().height(10 * h).row();
		tabla.add(texto[4]).center().width(300 * w).row();
		tabla.add().height(10 * h).row();
		tabla.add(texto[5]).center().width(300 * w).row();
		tabla.add().height(10 * h).row();
		

		Table tablaT = new Table();
		tablaT.setWidth(500 * w);
		tablaT.add(tabla).center();

		// The scroll pane wraps the score table; overscroll is enabled only vertically.
		scroll = new ScrollPane(tabla, estilo.estiloScroll());
		scroll.setOverscroll(false, true);

		ventana = new Window("RECORDS", estilo.estiloVentana());

		ventana.setVisible(false);
		// The window takes 80% of the screen and is centered. A 1000x600 screen gives an 800x480
		// window placed at (100, 60).
		ventana.setSize(ancho * .8f, alto * .8f);
		ventana.padTop(80 * h);
		ventana.setPosition(ancho / 2 - ventana.getWidth() / 2, alto / 2
				- ventana.getHeight() / 2);
		// The negative top pad offsets the window's own 80*h top padding for the scroll area.
		ventana.add(scroll).size(500 * w, 200 * h).center().padTop(-80 * h)
				.row();
		ventana.add(boton).size(60 * w, 60 * h).right();

		botonScore = new Button(estilo.estiloScore());
		botonScore.setSize(50 * h, 50 * h);
		botonScore.setPosition(100 * h, 20 * h);
		// Opens the records window on stageS and routes input there, so the menu buttons
		// underneath ignore touches while it is shown.
		botonScore.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				ventana.setVisible(true);
				Gdx.input.setInputProcessor(stageS);
				stageS.addActor(ventana);

			}
		});

		botonSalir = new Button(estilo.estiloBotonAtras());
		botonSalir.setSize(80 * w, 80 * w);
		botonSalir.setPosition(ancho - botonSalir.getWidth(), 0);
		botonSalir.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENU);

			}
		});

		botonJ = new Button(estilo.estiloBotonJugar());
		botonJ.setSize(100 * w, 100 * w);
		botonJ.setPosition(ancho / 2 - botonJ.getWidth() / 2, 150 * h);
		botonJ.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.JUEGOSUB);

			}
		});

		stage.addActor(sonidoC);
		stage.addActor(botonScore);
		stage.addActor(botonSalir);

		salenSubmarinos();
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		Gdx.gl.glClearColor(0f, 0f, 0f, 1);

		// Adding the play button and calling toFront every frame keeps it drawn above the
		// submarines that the timers add later.
		stage.addActor(botonJ);
		botonJ.toFront();
		stage.act();

		// The map is drawn first as the background, then the main stage, then stageS so the
		// records window sits on top.
		verMapa.setView(camara);
		verMapa.render();
		stage.draw();

		stageS.act();
		stageS.draw();

		// A submarine ends its move at x = -200*w with width 110*w, so its right edge reaches
		// -90*w (< 0). At that point it is detached from both the stage and the list.
		for (int i = 0; i < sub2.size(); i++) {
			if (sub2.get(i).getRight() < 0) {
				sub2.get(i).remove();
				sub2.remove(i);
			}
		}

	}

	private void salenSubmarinos() {

		// Upper-band submarines spawn immediately and then every 2 s, at heights 230-400 scaled by
		// h. They start at the right edge and glide to -200*w over 4 s.
		timer2.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				enemy2 = new Submarino(enemy2T);
				enemy2.setSize(110 * w, 50 * h);
				enemy2.setPosition(ancho, MathUtils.random(230, 400) * h);
				enemy2.addAction(Actions.moveTo(-200 * w, enemy2.getY(), 4));
				stage.addActor(enemy2);
				sub2.add(enemy2);

			}
		}, 0, 2);

		// Lower-band submarines spawn every 3 s at heights 70-180 scaled by h, with the same path
		// and duration.
		timer2.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				enemy3 = new Submarino(enemy3T);
				enemy3.setSize(110 * w, 50 * h);
				enemy3.setPosition(ancho, MathUtils.random(70, 180) * h);
				enemy3.addAction(Actions.moveTo(-200 * w, enemy3.getY(), 4));
				stage.addActor(enemy3);
				sub2.add(enemy3);

			}
		}, 0, 3);

	}

	@Override
	public void dispose() {

		// Releases both stages, both fonts, the map, its renderer and the style resources created
		// in show.
		stage.dispose();
		stageS.dispose();

		font.dispose();
		font1.dispose();

		mapa.dispose();
		((OrthogonalTiledMapRenderer) verMapa).dispose();
		estilo.dispose();

	}

	@Override
	public void hide() {

		// Stopping the timer prevents further spawns onto a stage that dispose is about to
		// release.
		Gdx.input.setInputProcessor(null);
		timer2.stop();
		// What show built is released here; show builds it anew.
		dispose();

	}

	@Override
	public void resize(int width, int height) {
		// Only the main stage viewport is updated; stageS keeps its previous viewport size.
		stage.getViewport().update(width, height, true);

	}

}

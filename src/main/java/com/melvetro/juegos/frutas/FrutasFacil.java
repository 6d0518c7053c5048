/*
 * Runs one timed round of a fruit-catching game. Fruit of four colour groups falls from the top
 * while the player drags a basket along the bottom; the bar rises for each catch from the one
 * group picked at random in show and falls for every other catch. show builds every texture,
 * timer, window and both stages, and hide releases them through dispose, so each visit rebuilds
 * the round from scratch. One timer counts elapsed seconds and the other spawns fruit, and both
 * are halted when the pause window opens or the bar reaches 1.
 */
package com.melvetro.juegos.frutas;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.ScoreM;
import com.melvetro.juegos.memorama.Contador;
import com.melvetro.juegos.memorama.EstrellasMemorama;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a gesture listener so that dragging a finger moves the basket, while the play
 * stage behind it still handles button clicks.
 */
public class FrutasFacil extends Pantalla implements GestureDetector.GestureListener {

	/**
	 * stage holds the play field; stageP holds the pause and end windows, which keep acting and
	 * drawing even while play is paused.
	 */
	private Stage stage, stageP;
	/**
	 * fin is set once the bar reaches 1 and decides in hide whether the score is stored; pause
	 * stops the play stage from acting.
	 */
	private boolean sonido, fin, pause;
	private float vol;
	private Estilos estilo;
	private Window ventana;
	private Button boton, botonSalir, botonR, pausa, botonSalir1;
	private Image fondo, fondoR;
	private TextureRegion fondoT, fondoRT;
	private TextureRegion cereza, uva, durazno, fresa, limon, manzana, naranja, pera,manzanaV, canastaT; 
	/**
	 * Texture groups by colour, one per spawn task: red (frutasTR), orange (frutasTN), yellow
	 * (frutasTA) and green (frutasTV).
	 */
	public Array<TextureRegion> frutasTR, frutasTN, frutasTA, frutasTV;
	/**
	 * Each field holds the fruit most recently spawned or checked in its group; the lists below
	 * hold all of them.
	 */
	private Fruta fruta, frutaN, frutaA, frutaV, canasta;
	private Timer timer, timer1;
	/**
	 * random picks the target colour: 0 red, 1 green, 2 yellow, 3 orange, matching the checks in
	 * colision. i is a shared loop index used by comprobarLista and colision.
	 */
	private int i, random, segundos, numEstrella;
	private Sound cachar, click;
	/**
	 * Fruit currently falling in each group, checked each frame for catches and for leaving the
	 * screen.
	 */
	private List<Fruta> frutasR, frutasN, frutasA, frutasV;
	private BarraFrutas barraFruta;
	private ScoreM score;
	private Window ventanaF;
	private EstrellasMemorama estrellas;
	/**
	 * w and h scale a layout designed for 800x480 to the real screen; personaX and personaY hold
	 * the basket's target after a drag.
	 */
	private float ancho, alto, w, h, personaX, personaY;
	/**
	 * contador is the clock shown during play; cont is the copy shown in the end window under
	 * "Tiempo".
	 */
	private Contador contador, cont;

	private InputMultiplexer multiplexor;

	AdHandler adHandler;
	public FrutasFacil(MiJuego game, AdHandler adHandler) {
		super(game);
		this.adHandler = adHandler;
	}

	@Override
	public void show() {
		adHandler.hideAds();
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		// For example, a 1600x960 screen gives w = 2 and h = 2, so a fruit sized w * 40 becomes 80
		// pixels.
		w = ancho / 800;
		h = alto / 480;

		random = MathUtils.random(0, 3);
		numEstrella = 0;
		segundos = 0;
		fin = false;

		stage = new Stage(new ScreenViewport());
		stageP = new Stage(new ScreenViewport());
		pause = false;
		if (!pause) {
			// The gesture detector sees input before the play stage; as long as pan returns false,
			// drag events go on to the stage as well.
			multiplexor = new InputMultiplexer();
			GestureDetector gd = new GestureDetector(this);
			multiplexor.addProcessor(gd);
			multiplexor.addProcessor(stage);
			Gdx.input.setInputProcessor(multiplexor);
		}
		timer1 = new Timer();
		// The spawn timer only starts once lanzarFruta schedules its tasks, near the end of show.
		timer1.clear();
		timer = new Timer();
		timer.start();

		sonido = GuardarDatos.getSonido();
		if (sonido) {
			vol = 1;
		} else {
			vol = 0;
		}
		fondoT = new TextureRegion(MiJuego.manager.get("data/fondof.png",
				Texture.class));
		cereza = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 0, 0, 64, 64);
		uva = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 192, 64, 64, 64);
		durazno = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 0, 64, 64, 64);
		fresa = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 192, 0, 64, 64);
		limon = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 0, 128, 64, 64);
		manzana = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 128, 64, 64, 64);
		manzanaV = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 128, 0, 64, 64);
		naranja = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 64, 0, 64, 64);
		pera = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 64, 64, 64, 64);
		canastaT = new TextureRegion(MiJuego.manager.get("data/frutas.png",
				Texture.class), 64, 128, 64, 64);

		// The clock background region follows the target colour, so the player can tell which
		// fruit to catch.
		if (random == 0) {
			fondoRT = new TextureRegion(MiJuego.manager.get(
					"data/fondo_reloj.png", Texture.class), 0, 0, 128, 128);
		}
		if (random == 1) {
			fondoRT = new TextureRegion(MiJuego.manager.get(
					"data/fondo_reloj.png", Texture.class), 128, 0, 128, 128);
		}
		if (random == 2) {
			fondoRT = new TextureRegion(MiJuego.manager.get(
					"data/fondo_reloj.png", Texture.class), 128, 128, 128, 128);
		}
		if (random == 3) {
			fondoRT = new TextureRegion(MiJuego.manager.get(
					"data/fondo_reloj.png", Texture.class), 0, 128, 128, 128);
		}
		cachar = MiJuego.manager.get("sonidos/boing.wav", Sound.class);
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);

		// Red has three textures and the other groups two; each spawn picks one at random from its
		// group.
		frutasTR = new Array<TextureRegion>();
		frutasTR.add(cereza);
		frutasTR.add(fresa);
		frutasTR.add(manzana);

		frutasTN = new Array<TextureRegion>();
		frutasTN.add(durazno);
		frutasTN.add(naranja);

		frutasTA = new Array<TextureRegion>();
		frutasTA.add(limon);
		frutasTA.add(pera);

		frutasTV = new Array<TextureRegion>();
		frutasTV.add(uva);
		frutasTV.add(manzanaV);

		frutasR = new ArrayList<Fruta>();
		frutasN = new ArrayList<Fruta>();
		frutasA = new ArrayList<Fruta>();
		frutasV = new ArrayList<Fruta>();

		fondoR = new Image(fondoRT);
		// The clock background sits in the top-left corner at 128x128 design pixels.
		fondoR.setSize(128 * w, 128 * h);
		fondoR.setPosition(0, alto - fondoR.getHeight());

		// The in-game clock, drawn over the clock background near the top-left corner.
		contador = new Contador(.8f * w, "");
		contador.setPosition(30 * w, alto - 40 * h);
		contador.seg = 0;
		contador.min = 0;

		cont = new Contador(.9f * w, "Tiempo");
		cont.seg = 0;
		cont.min = 0;

		// Shows a star rating that render updates from the elapsed seconds on every frame.
		estrellas = new EstrellasMemorama(50, 70);

		// Schedules the one-second tick on the timer started above.
		contador();

		fondo = new Image(fondoT);
		fondo.setSize(ancho, alto);

		score = new ScoreM();

		estilo = new Estilos();
		canasta = new Fruta(canastaT);
		// The basket stays 60 design pixels above the bottom; pan only ever changes its x.
		canasta.setSize(70 * w, 50 * h);
		canasta.setPosition(ancho / 2 - canasta.getWidth() / 2, 60 * h);

		// Spawning starts at once; the resume button calls this again after a pause.
		lanzarFruta();

		ventana = new Window("PAUSA", estilo.estiloVentana());
		boton = new Button(estilo.estiloBotonReturn());
		boton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				// Resuming gives input back to the gesture detector and play stage, restarts both
				// timers and schedules spawning again, because pausing cleared the spawn tasks.
				Gdx.input.setInputProcessor(multiplexor);
				pause = false;
				timer1.start();
				timer.start();
				lanzarFruta();
				ventana.setVisible(false);
			}
		});
		botonSalir = new Button(estilo.estiloBotonMenu());
		botonSalir.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUFRUTAS);
			}
		});
		botonSalir1 = new Button(estilo.estiloBotonMenu());
		botonSalir1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUFRUTAS);
			}
		});
		// Replays the round by setting this screen again, which runs hide and then show.
		botonR = new Button(estilo.estiloBotonReturn());
		botonR.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.FRUTASF);
			}
		});

		// Row of buttons for the end window: replay, an empty spacer cell, then back to the menu.
		Table tabla = new Table();
		tabla.add(botonR).size(80 * w, 80 * h);
		tabla.add().size(100 * w, 70 * h);
		tabla.add(botonSalir1).size(80 * w, 80 * h);

		// Hidden until finJuego makes it visible when the bar reaches 1.
		ventanaF = new Window("BIEN HECHO", estilo.estiloVentana());
		ventanaF.setVisible(false);
		ventanaF.padTop(60 * h);
		ventanaF.setSize(450 * w, 300 * h);
		ventanaF.setPosition(ancho / 2 - ventanaF.getWidth() / 2, alto / 2
				- ventanaF.getHeight() / 2);

		// The negative top pad lifts the time display up into the window's title area.
		ventanaF.add(cont).size(200 * w, 70 * h).padTop(-150 * h).center()
				.row();
		ventanaF.add(estrellas).size(200, 40).padBottom(10 * h).row();
		ventanaF.add(tabla);

		stageP.addActor(ventanaF);

		ventana.setVisible(false);
		ventana.padTop(45 * h);
		ventana.setSize(300 * w, 200 * h);
		ventana.setPosition(ancho / 2 - ventana.getWidth() / 2, alto / 2
				- ventana.getHeight() / 2);

		ventana.add(boton).size(80 * w, 80 * h).left();
		ventana.add().size(40 * w, 80 * h);
		ventana.add(botonSalir).size(80 * w, 80 * h).right();

		pausa = new Button(estilo.estiloPausa());
		pausa.setSize(40 * w, 40 * h);
		pausa.setPosition(ancho - pausa.getWidth() * 1.5f, alto
				- pausa.getHeight() * 1.5f);
		pausa.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				estadoPausa();
			}
		});

		barraFruta = new BarraFrutas();
		// The bar's colour follows the target colour picked at random.
		barraFruta.setBarraColor(random);

		stage.addActor(fondo);
		stage.addActor(fondoR);
		stage.addActor(contador);
		stage.addActor(barraFruta);
		stage.addActor(pausa);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Bringing the basket to the front every frame keeps it drawn over fruit spawned after
		// it.
		stage.addActor(canasta);
		canasta.toFront();

		estrellas.setEstrellas(segundos);

		// Stars from elapsed seconds: 50 or fewer gives 3, 51 to 70 gives 2, and over 70 gives 1;
		// for example 60 seconds gives 2. hide stores this value.
		if (segundos > 70)
			numEstrella = 1;
		if (segundos <= 70 && segundos > 50)
			numEstrella = 2;
		if (segundos <= 50)
			numEstrella = 3;

		// While paused, fruit and basket actions stop advancing, but the checks below still run
		// every frame.
		if (!pause) {
			stage.act();
		}

		colision();

		finJuego();
		comprobarLista();

		stage.draw();

		stageP.act();
		stageP.draw();
	}

	/**
	 * Opens the pause window, clears the spawn tasks, stops the clock and routes input only to
	 * stageP, so drags no longer move the basket. Also called from pause when the app loses focus.
	 */
	public void estadoPausa() {
		click.play(vol);
		timer1.clear();
		timer.stop();
		pause = true;
		ventana.setVisible(true);
		Gdx.input.setInputProcessor(stageP);
		stageP.addActor(ventana);
	}

	/**
	 * Removes fruit whose top edge has dropped below the screen, taking it both off the stage and
	 * out of its list.
	 */
	private void comprobarLista() {
		for (i = 0; i < frutasR.size(); i++) {
			if (frutasR.get(i).getTop() < 0) {
				frutasR.get(i).remove();
				frutasR.remove(i);
			}
		}
		for (i = 0; i < frutasN.size(); i++) {
			if (frutasN.get(i).getTop() < 0) {
				frutasN.get(i).remove();
				frutasN.remove(i);
			}
		}
		for (i = 0; i < frutasA.size(); i++) {
			if (frutasA.get(i).getTop() < 0) {
				frutasA.get(i).remove();
				frutasA.remove(i);
			}
		}
		for (i = 0; i < frutasV.size(); i++) {
			if (frutasV.get(i).getTop() < 0) {
				frutasV.get(i).remove();
				frutasV.remove(i);
			}
		}
	}

	/**
	 * Tests every falling fruit against the basket bounds. A caught fruit leaves the stage and its
	 * list and plays the catch sound. The bar then moves by 0.05: up if the fruit's group matches
	 * random, down otherwise.
	 */
	public void colision() {
		for (i = 0; i < frutasR.size(); i++) {
			fruta = frutasR.get(i);
			// After the round ends, fruit actions are cleared so nothing keeps falling behind the
			// end window.
			if (fin) {
				fruta.clearActions();
			}
			if (canasta.getBounds().overlaps(fruta.getBounds())) {
				frutasR.get(i).remove();
				frutasR.remove(i);
				cachar.play(vol);
				// Red counts as correct only when random is 0; the loops below use 3 for orange, 2
				// for yellow and 1 for green.
				if (random == 0)
					barraFruta.sumSalud(.05f);
				else
					barraFruta.sumSalud(-.05f);
			}
		}
		for (i = 0; i < frutasN.size(); i++) {
			frutaN = frutasN.get(i);
			if (fin) {
				frutaN.clearActions();
			}
			if (canasta.getBounds().overlaps(frutaN.getBounds())) {
				frutasN.get(i).remove();
				frutasN.remove(i);
				cachar.play(vol);
				if (random == 3)
					barraFruta.sumSalud(.05f);
				else
					barraFruta.sumSalud(-.05f);
			}
		}
		for (i = 0; i < frutasA.size(); i++) {
			frutaA = frutasA.get(i);
			if (fin) {
				frutaA.clearActions();
			}
			if (canasta.getBounds().overlaps(frutaA.getBounds())) {
				frutasA.get(i).remove();
				frutasA.remove(i);
				cachar.play(vol);
				if (random == 2)
					barraFruta.sumSalud(.05f);
				else
					barraFruta.sumSalud(-.05f);
			}
		}
		for (i = 0; i < frutasV.size(); i++) {
			frutaV = frutasV.get(i);
			if (fin) {
				frutaV.clearActions();
			}
			if (canasta.getBounds().overlaps(frutaV.getBounds())) {
				frutasV.get(i).remove();
				frutasV.remove(i);
				cachar.play(vol);
				if (random == 1)
					barraFruta.sumSalud(.05f);
				else
					barraFruta.sumSalud(-.05f);
			}
		}
	}

	/**
	 * Clears any earlier spawn tasks and schedules four, one per colour, each repeating every 2
	 * seconds. Red and orange start at once and yellow and green after 1 second, so two fruits
	 * appear every second, alternating between the pairs.
	 */
	public void lanzarFruta() {
		timer1.clear();
		timer1.scheduleTask(new Task() {
			@Override
			public void run() {
				fruta = new Fruta(frutasTR.random());
				// Height also uses w, so fruit stays square whatever the screen's aspect ratio.
				fruta.setSize(w * 40, w * 40);
				fruta.setOrigin(fruta.getX() + fruta.getWidth() / 2,
						fruta.getY() + fruta.getHeight() / 2);
				// Starts at a random x that keeps the whole fruit on screen, with its bottom edge
				// at the top of the screen.
				fruta.setPosition(
						MathUtils.random(0, ancho - fruta.getWidth()), alto);
				// Falls to 100 design pixels below the screen in 2 seconds while spinning; the
				// 8-second rotation is still under way when comprobarLista removes the fruit.
				fruta.addAction(parallel(
						moveTo(fruta.getX(), -100 * h, 2),
						rotateTo(360 * 3, 8)));
				fruta.setX(fruta.getX());
				fruta.setY(fruta.getY());
				stage.addActor(fruta);
				frutasR.add(fruta);
			}
		}, 0, 2);
		timer1.scheduleTask(new Task() {
			@Override
			public void run() {
				frutaN = new Fruta(frutasTN.random());
				frutaN.setSize(w * 40, w * 40);
				frutaN.setOrigin(frutaN.getX() + frutaN.getWidth() / 2,
						frutaN.getY() + frutaN.getHeight() / 2);
				frutaN.setPosition(
						MathUtils.random(0, ancho - frutaN.getWidth()), alto);
				frutaN.addAction(parallel(
						moveTo(frutaN.getX(), -100 * h, 2),
						rotateTo(360 * 3, 8)));
				frutaN.setX(frutaN.getX());
				frutaN.setY(frutaN.getY());
				stage.addActor(frutaN);
				frutasN.add(frutaN);
			}
		}, 0, 2);
		timer1.scheduleTask(new Task() {
			@Override
			public void run() {
				frutaA = new Fruta(frutasTA.random());
				frutaA.setSize(w * 40, w * 40);
				frutaA.setOrigin(frutaA.getX() + frutaA.getWidth() / 2,
						frutaA.getY() + frutaA.getHeight() / 2);
				frutaA.setPosition(
						MathUtils.random(0, ancho - frutaA.getWidth()), alto);
				frutaA.addAction(parallel(
						moveTo(frutaA.getX(), -100 * h, 2),
						rotateTo(360 * 3, 8)));
				frutaA.setX(frutaA.getX());
				frutaA.setY(frutaA.getY());
				stage.addActor(frutaA);
				frutasA.add(frutaA);
			}
		}, 1, 2);
		timer1.scheduleTask(new Task() {
			@Override
			public void run() {
				frutaV = new Fruta(frutasTV.random());
				frutaV.setSize(w * 40, w * 40);
				frutaV.setOrigin(frutaV.getX() + frutaV.getWidth() / 2,
						frutaV.getY() + frutaV.getHeight() / 2);
				frutaV.setPosition(
						MathUtils.random(0, ancho - frutaV.getWidth()), alto);
				frutaV.addAction(parallel(
						moveTo(frutaV.getX(), -100 * h, 2),
						rotateTo(360 * 3, 8)));
				frutaV.setX(frutaV.getX());
				frutaV.setY(frutaV.getY());
				stage.addActor(frutaV);
				frutasV.add(frutaV);
			}
		}, 1, 2);
	}

	/**
	 * Ends the round only when the bar reports exactly 1. It stores the elapsed seconds in the
	 * score, shows the end window with input going only to it, and stops both timers.
	 */
	public void finJuego() {
		if (barraFruta.getSalud() == 1) {
			fin = true;
			score.setSegundos(segundos);
			Gdx.input.setInputProcessor(stageP);
			ventanaF.setVisible(true);
			timer1.stop();
			timer.stop();
		}
	}

	/**
	 * Adds a task to the clock timer that runs every second. It advances both displayed clocks and
	 * the total segundos used for stars and score.
	 */
	public void contador() {
		timer.scheduleTask(new Task() {
			@Override
			public void run() {
				contador.seg++;
				cont.seg++;
				segundos++;
				// Seconds roll into minutes at 60; for example, 59 seconds and one more tick
				// become 1 minute 0 seconds. segundos keeps the running total.
				if (contador.seg == 60) {
					contador.min++;
					contador.seg = 0;
					cont.min++;
					cont.seg = 0;
				}
			}
		}, 0, 1);
	}

	@Override
	public void hide() {
		// The score, with its star count, is stored when this screen is hidden after a finished
		// game; leaving one halfway stores nothing.
		score.setEstrellas(numEstrella);
		// Input is cleared before everything is disposed, so no further events reach the released
		// stages.
		Gdx.input.setInputProcessor(null);
		if (fin)
			GuardarDatos.addScoreF(score);
		MiJuego.save();
		// What show built is released here; show builds it anew.
		dispose();
	}	

	@Override
	public void dispose() {
		stage.dispose();
		stageP.dispose();
		estilo.dispose();
		contador.dispose();
		cont.dispose();
	}

	/**
	 * Both viewports are updated with the camera centred and the background stretched; other
	 * actors keep the sizes computed in show.
	 */
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
		stageP.getViewport().update(width, height, true);
		fondo.setSize(width, height);
	}

	@Override
	public void pause() {
		estadoPausa();
	}

	@Override
	public void resume() {

	}

	/**
	 * Moves the basket so its centre follows the finger's x over 0.15 seconds, keeping its height
	 * fixed.
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		canasta.setOrigin(canasta.getWidth() / 2, canasta.getHeight() / 2);
		personaX = x - canasta.getWidth() / 2;
		personaY = canasta.getY();
		canasta.addAction(moveTo(personaX, personaY, .15f));
		// Returning false keeps the drag unconsumed, so the play stage receives it too.
		return false;
	}

	/**
	 * The unused gestures return false, so those events pass on to the play stage.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

}

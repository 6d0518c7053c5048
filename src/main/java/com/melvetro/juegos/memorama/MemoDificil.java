/*
 * A 4x6 memory game screen. show builds the stage, starts a one-second clock and creates 24 tiles,
 * placing each of the 12 images on exactly two tiles at random. A touch listener counts taps in c
 * to pick a first tile and a second, distinct one, then hands the pair to Comparar. On a match,
 * Comparar freezes both tiles and flies them off screen; after 12 matches it shows the win window
 * and stops the clock. On a mismatch, both tiles turn face down after 0.4 s. render derives a star
 * count from the elapsed seconds, and hide saves the score when the game was won.
 */
package com.melvetro.juegos.memorama;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.ScoreM;

public class MemoDificil extends Pantalla {

	private Stage stage;
	private Image fondo;
	private TextureRegion fondoT;
	private Button boton, botonR, botonSalir;
	private Sound click, par, error, ganar;
	public boolean sonido;
	private float vol;
	private Estilos estilo;
	private float ancho, alto;
	private float h, w;
	private Casilla[] ca;
	private Casilla c1, c2;
	private Table tablero;
	private Window ganaste;
	private Contador cont;
	private Contador contador;
	private ScoreM score;
	private EstrellasMemorama estrellas;
	private Timer timer;
	private String[] band = { "calamar", "cangrejo", "delfin", "medusa",
			"morsa", "pez", "pez1", "pingui", "pingui1", "pingui2", "pulpo",
			"rana" };

	/**
	 * 4 x 6 gives 24 tiles, two for each of the 12 names in band, which is why the win check in
	 * Comparar is aciertos == 12.
	 */
	private int fila = 4, col = 6;

	private Sound clickS;
	public boolean play = false;
	/**
	 * c counts taps in the current turn: 0 means no tile is picked yet and 1 means c1 is face up
	 * and waiting.
	 */
	int c = 0;
	int i;
	int count;
	int aciertos = 0;
	int minutos, segundos;
	public boolean win;
	int numEstrella;
    AdHandler adHandler;

	public MemoDificil(MiJuego game,AdHandler handler) {
		super(game);
        adHandler=handler;
	}

	@Override
	public void show() {
        adHandler.showAds();
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		// These are scale factors against an 800x480 layout; on a 1600x960 screen, w and h are
		// both 2.
		w = ancho / 800f;
		h = alto / 480f;

		stage = new Stage(new ScreenViewport());
		Gdx.input.setInputProcessor(stage);

		win = false;
		numEstrella = 0;
		segundos = 0;

		timer = new Timer();
		timer.clear();

		// contador is the clock shown during play; cont carries the same time into the win window,
		// with a "Tiempo" label.
		contador = new Contador(0.9f * w, "");
		contador.setPosition(ancho - (100 * w), alto / 2f);
		contador.seg = 0;
		contador.min = 0;
		cont = new Contador(1f * w, "Tiempo");
		cont.seg = 0;
		cont.min = 0;
		score = new ScoreM();
		reloj();

		fondoT = new TextureRegion(MiJuego.manager.get("data/fondomemo.png",
				Texture.class));

		clickS = MiJuego.manager.get("sonidos/clickboton.ogg", Sound.class);
		par = MiJuego.manager.get("sonidos/parcorrecto.ogg", Sound.class);
		error = MiJuego.manager.get("sonidos/error.ogg", Sound.class);
		ganar = MiJuego.manager.get("sonidos/ganar.ogg", Sound.class);
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);

		sonido = GuardarDatos.getSonido();

		if (sonido) {
			vol = 1;
		} else {
			vol = 0;
		}

		clicks = 0;

		// Index 0 is left empty; tiles live at 1..24, so every loop over ca starts at 1.
		ca = new Casilla[(fila * col) + 1];
		count = 0;

		for (i = 1; i <= fila * col; i++) {
			ca[i] = new Casilla(String.valueOf(i));
			ca[i].setImagen(band[count]);
			count++;
			if (count >= band.length) {
				count = 0;
			}
			ca[i].showImagen();
			ca[i].addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Every tap plays the sound, including taps that are then ignored.
					clickS.play(vol);
					c++;

					if (c == 1) {
						c1 = (Casilla) event.getTarget();
						if (!c1.isCongelado()) {
							c1.showImagen();
							System.out.println("Primera Bandera: "
									+ c1.getNameImagen());
						} else {
							// A frozen, already matched tile cannot be the first pick, so the next
							// tap starts the turn again.
							c = 0;
						}
					} else if (c == 2) {
						// Tapping the same tile twice ends the turn without a comparison and turns
						// it face down again.
						if (!c1.getName().equals(
								((Casilla) event.getTarget()).getName())) {
							c2 = (Casilla) event.getTarget();
							if (!c2.isCongelado()) {
								c2.showImagen();
								clicks++;
								System.out.println("clic=" + clicks);

								System.out.println("Segunda Bandera: "
										+ c2.getNameImagen());
								Comparar com = new Comparar(c1, c2);
								com.compara();
							}
						} else
							c1.ocultarImagen();
						c = 0;
					} else {
						c = 0;
					}
					// Returning false leaves the touch unclaimed, so this listener gets no touchUp
					// or drag for it.
					return false;
				}
			});
		}
		aciertos = 0;
		c = 0;

		// This unfreezes each tile, turns it face down and blanks its name, so that existe counts
		// only the images placed by the loop below.
		for (int i = 1; i < ca.length; i++) {
			ca[i].congelarImagen(false);
			ca[i].ocultarImagen();
			ca[i].setImagen("");
		}

		// Rejection sampling: when the drawn image already sits on two tiles, i-- retries the same
		// slot. The loop ends because 24 slots exactly fit 12 images twice, though the last slot
		// accepts only 1 of 12 draws.
		for (i = 1; i < ca.length; i++) {
			int r = (int) (Math.random() * band.length);
			if (!existe(band[r])) {
				ca[i].setImagen(band[r]);
			} else {
				i--;
			}
		}

		fondo = new Image(fondoT);
		fondo.setSize(ancho, alto);

		estilo = new Estilos();

		botonSalir = new Button(estilo.estiloBotonAtras());
		botonSalir.setSize(80 * w, (alto / 480f) * 80f);
		botonSalir.setPosition(ancho - botonSalir.getWidth(), 0);
		botonSalir.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUMEMO);
				timer.stop();
			}
		});

		boton = new Button(estilo.estiloBotonMenu());
		boton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUMEMO);
			}
		});

		botonR = new Button(estilo.estiloBotonReturn());
		botonR.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MEMODIFICIL);
				ganaste.setVisible(false);
			}
		});

		Table tabla = new Table();
		tabla.add(boton).size(80 * w, 80 * h).center();
		tabla.add().size(100 * w, 70 * h);
		tabla.add(botonR).size(80 * w, 80 * h).center();

		estrellas = new EstrellasMemorama(40, 60);

		ganaste = new Window("BIEN HECHO", estilo.estiloVentana());
		ganaste.setVisible(false);
		ganaste.padTop(70 * h);
		ganaste.setSize(450 * w, 300 * h);
		ganaste.setPosition(ancho / 2f - ganaste.getWidth() / 2f, alto / 2f
				- ganaste.getHeight() / 2f);
		// The negative top padding pulls the time label up into the window's 70*h title padding.
		ganaste.add(cont).size(200 * w, 70 * h).center().padTop(-150 * h)
				.row();
		ganaste.add(estrellas).size(200, 40).padBottom(10 * h).row();
		ganaste.add(tabla);

		tablero = new Table();

		// Both offsets are multiples of the tile size, so the board's placement scales with the
		// screen.
		tablero.padLeft(ca[1].getWidth() * 7.1f);
		tablero.padBottom(ca[1].getHeight() * 5f);

		tablero.add(ca[1]).padBottom(h * 5);
		tablero.add(ca[2]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[3]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[4]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[5]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[6]).padLeft(w * 5).padBottom(h * 5).row();
		tablero.add(ca[7]).padBottom(h * 5);
		tablero.add(ca[8]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[9]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[10]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[11]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[12]).padLeft(w * 5).padBottom(h * 5).row();
		tablero.add(ca[13]).padBottom(h * 5);
		tablero.add(ca[14]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[15]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[16]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[17]).padLeft(w * 5).padBottom(h * 5);
		tablero.add(ca[18]).padLeft(w * 5).padBottom(h * 5).row();
		// The last row has no bottom padding.
		tablero.add(ca[19]);
		tablero.add(ca[20]).padLeft(w * 5);
		tablero.add(ca[21]).padLeft(w * 5);
		tablero.add(ca[22]).padLeft(w * 5);
		tablero.add(ca[23]).padLeft(w * 5);
		tablero.add(ca[24]).padLeft(w * 5);

		stage.addActor(fondo);
		stage.addActor(tablero);
		stage.addActor(contador);
		stage.addActor(botonSalir);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Adding an actor that is already on the stage moves it to the end of the root's children,
		// so the win window always draws above the board.
		stage.addActor(ganaste);

		// The last assignment wins: 35 s gives 3 stars, 50 s gives 2 and 61 s gives 1. hide stores
		// this value.
		estrellas.setEstrellas(segundos);
		score.setSegundos(segundos);
		if (segundos > 60) {
			numEstrella = 1;
		}

		if (segundos <= 60) {
			numEstrella = 2;
		}

		if (segundos < 40) {
			numEstrella = 3;
		}

		stage.act();
		stage.draw();
	}

	public void reloj() {
		// With a delay of 0 and an interval of 1, the task runs at once and then every second
		// until timer.stop.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				contador.seg++;
				cont.seg++;
				segundos++;
				// Only contador is tested, but cont is incremented and reset at the same moments,
				// so both stay equal; segundos keeps the total number of seconds.
				if (contador.seg == 60) {
					contador.min++;
					contador.seg = 0;
					cont.min++;
					cont.seg = 0;
				}
				System.out.println(contador.min + ":" + contador.seg);
			}
		}, 0, 1);
	}

	// true when the image is already assigned to two tiles
	private boolean existe(String band) {
		boolean exist = true;
		int count = 0;

		// No tile ever holds an image more than twice, because the placement loop rejects any
		// image already counted at 2.
		for (int i = 1; i < ca.length; i++) {
			if (ca[i].getNameImagen().equals(band)) {
				count++;
			}
		}
		if (count != 2) {
			exist = false;
		}

		return exist;
	}

	/**
	 * This counts the pairs that are compared; it is only printed.
	 */
	int clicks;

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// Clearing the input processor stops the disposed stage from receiving touches.
		Gdx.input.setInputProcessor(null);

		score.setEstrellas(numEstrella);

		if (win) {
			GuardarDatos.addScoreM3(score);
			MiJuego.save();
		}
		// What show built is released here; show builds it anew.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		estilo.dispose();
		contador.dispose();
		cont.dispose();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera, so stage coordinates start at the bottom-left corner
		// of the new size.
		stage.getViewport().update(width, height, true);
		fondo.setBounds(0, 0, width, height);
	}

	/**
	 * Judges one pair of face-up tiles using the outer screen's sounds, counters, stage and timer.
	 */
	class Comparar {
		private Casilla casilla1;
		private Casilla casilla2;

		protected Comparar(Casilla c1, Casilla c2) {
			casilla1 = c1;
			casilla2 = c2;
		}

		public void compara() {
			if (casilla1.getNameImagen().equals(casilla2.getNameImagen())) {
				par.play(vol);
				casilla1.congelarImagen(true);
				// The tile grows by 0.2 over 0.2 s, then moves to a random x below the bottom edge
				// over 1.5 s while spinning three turns over 2 s; casilla2 gets the same treatment
				// but leaves above the top.
				casilla1.addAction(Actions.sequence(Actions.scaleBy(0.2f, 0.2f,
						0.2f), Actions.parallel(Actions.moveTo(MathUtils
						.random(0, ancho), 0 - casilla1.getHeight() * 1.5f,
						1.5f), Actions.rotateBy(1080, 2))));
				System.out.println(ancho);
				casilla2.congelarImagen(true);
				casilla2.addAction(Actions.sequence(Actions.scaleBy(0.2f, 0.2f,
						0.2f), Actions.parallel(Actions.moveTo(MathUtils
						.random(0, ancho), alto + casilla2.getHeight() * 1.5f,
						1.5f), Actions.rotateBy(1080, 2))));
				System.out.println("Las imagenes son iguales");
				aciertos++;
				if (aciertos == 12) {

					// The sound plays after 1 s and the window appears after 2 s, so the last
					// pair's fly-out is visible first; the clock keeps running until the window
					// shows.
					stage.addAction(Actions.sequence(Actions.delay(1f),
							new Action() {
								@Override
								public boolean act(float delta) {
									ganar.play(vol);
									return true;
								}
							}));

					stage.addAction(Actions.sequence(Actions.delay(2f),
							new Action() {
								@Override
								public boolean act(float delta) {
									ganaste.setVisible(true);
									timer.stop();
									return true;
								}
							}));
					// win is set at once, so hide saves the score even if the player leaves before
					// the window appears.
					win = true;
					System.out.println("!Ganaste¡");
				}
			} else {
				error.play(vol);
				// The 0.4 s delay lets the player see the second image before both tiles turn
				// back.
				casilla1.addAction(Actions.sequence(Actions.delay(.4f),
						new Action() {
							@Override
							public boolean act(float delta) {
								casilla1.ocultarImagen();
								return true;
							}
						}));
				casilla2.addAction(Actions.sequence(Actions.delay(.4f),
						new Action() {
							@Override
							public boolean act(float delta) {
								casilla2.ocultarImagen();
								return true;
							}
						}));
				System.out.println("Las imagenes no son iguales");
			}
		}
	}
}

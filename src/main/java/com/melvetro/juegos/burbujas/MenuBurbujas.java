/*
 * Builds the bubble game's difficulty menu each time the screen is shown. It has three buttons
 * that switch to the easy, normal and hard screens, a back button to the main menu, a sound toggle
 * that saves its setting through GuardarDatos, and a records window listing the top three scores
 * for each difficulty. The menu lives on stage and the records window on stageS, and the input
 * processor moves between them so only one reacts at a time. render draws both stages every frame,
 * with stageS drawn on top. hide saves and disposes everything, so show must rebuild it all.
 */
package com.melvetro.juegos.burbujas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.Score;

public class MenuBurbujas extends Pantalla {
	/**
	 * ancho and alto are screen pixels, while w and h scale the 800x480 layout: on a 1600x960
	 * screen w = h = 2, so a 300x70 button becomes 600x140.
	 */
	private float ancho, alto, h, w;
	private Stage stage, stageS;
	private TextureRegion fondoT;
	private Image fondo;
	private CheckBox sonidoC;
	private Button botonF, botonM, botonD, botonSalir, botonScore, boton;
	private Sound click;
	private BitmapFont font, font1;
	private LabelStyle estiloL, estiloL1;
	private Estilos estilo;
	private ScrollPane scroll;
	private Label[] texto, texto2, texto3;
	private Score s;
	private Window ventana;
	/**
	 * score is true while the records window is open and is not reset by show, so it keeps its
	 * value between visits; sonido mirrors the saved sound setting.
	 */
	private boolean sonido, score;
	/**
	 * Each click.play passes vol, which is 1 when sound is on and 0 when it is off.
	 */
	private float vol;
	AdHandler adHandler;

	public MenuBurbujas(MiJuego game, AdHandler adHandler) {
		super(game);
		this.adHandler = adHandler;
	}

	@Override
	public void show() {
		adHandler.showAds();
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		w = ancho / 800;
		h = alto / 480;

		stage = new Stage(new ScreenViewport());
		stageS = new Stage(new ScreenViewport());

		// Sorts the stored scores before the record labels below read entries 0 to 2 of each list.
		GuardarDatos.ordenarScores();
		GuardarDatos.eliminarList();

		// Input goes to the menu stage only when the records window was not left open.
		if (!score)
			Gdx.input.setInputProcessor(stage);

		fondoT = new TextureRegion(MiJuego.manager.get("data/fburbuja.png",
				Texture.class));
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);

		sonido = GuardarDatos.getSonido();

		if (sonido) {
			vol = 1;
		} else {
			vol = 0;
		}

		font = new BitmapFont(Gdx.files.internal("letras/texto.fnt"),
				Gdx.files.internal("letras/texto.png"), false);
		// The font scales with the height factor only, so text keeps its size relative to the
		// screen height.
		font.getData().setScale(1 * h);

		font1 = new BitmapFont(Gdx.files.internal("letras/text.fnt"),
				Gdx.files.internal("letras/text.png"), false);
		font1.getData().setScale(0.8f * h);

		estilo = new Estilos();

		estiloL = new LabelStyle();
		estiloL.font = font;

		estiloL1 = new LabelStyle();
		estiloL1.font = font1;

		botonF = new Button(estilo.estiloBotonFacil());
		botonF.setSize(300 * w, 70 * h);
		// The three difficulty buttons stack down from the top at 2.5, 4 and 5.5 button heights.
		// At a height of 480 (h = 1, button height 70) their y values are 305, 200 and 95, which
		// leaves 35 pixels between buttons.
		botonF.setPosition((ancho / 2 - botonF.getWidth() / 2), alto
				- (botonF.getHeight() * 2.5f));

		botonF.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.BURBUJASF);
			}
		});
		botonM = new Button(estilo.estiloBotonNormal());
		botonM.setSize(300 * w, 70 * h);
		botonM.setPosition((ancho / 2 - botonM.getWidth() / 2), alto
				- (botonM.getHeight() * 4));

		botonM.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.BURBUJASN);
			}
		});
		botonD = new Button(estilo.estiloBotonDificil());
		botonD.setSize(300 * w, 70 * h);
		botonD.setPosition((ancho / 2 - botonF.getWidth() / 2), alto
				- (botonF.getHeight() * 5.5f));
		botonD.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.BURBUJASD);
			}
		});
		botonSalir = new Button(estilo.estiloBotonAtras());
		// Both sides use w so the button stays square, and it is pinned to the bottom-right
		// corner.
		botonSalir.setSize(80 * w, 80 * w);
		botonSalir.setPosition(ancho - botonSalir.getWidth(), 0);
		botonSalir.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENU);
			}
		});
		sonidoC = new CheckBox("", estilo.estiloSonido());
		sonidoC.setChecked(sonido);
		sonidoC.setSize(50 * h, 50 * h);
		sonidoC.setPosition(20 * h, 20 * h);
		// This fires on every toggle. Both branches save the choice, read it back into sonido, and
		// play the click at the new volume, which is silent when sound is switched off because vol
		// is then 0.
		sonidoC.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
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
		// Closing the window hands input back to the menu stage and clears score; the window is
		// only hidden, so it stays a child of stageS.
		boton = new Button(estilo.estiloBotonCerrar());
		boton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				Gdx.input.setInputProcessor(stage);
				score = false;
				ventana.setVisible(false);
			}

		});
		// -----------ventana
		texto = new Label[3];
		texto2 = new Label[3];
		texto3 = new Label[3];
		// Each loop reads entries 0 to 2 of one difficulty's list and labels them by rank, for
		// example "1:  150 PUNTOS".
		for (int t = 0; t < 3; t++) {
			s = GuardarDatos.getScore(t);
			texto[t] = new Label((t + 1) + ":  " + s.getPuntos() + " PUNTOS",
					estiloL);
		}
		for (int t = 0; t < 3; t++) {
			s = GuardarDatos.getScore2(t);
			texto2[t] = new Label((t + 1) + ":  " + s.getPuntos() + " PUNTOS",
					estiloL);
		}
		for (int t = 0; t < 3; t++) {
			s = GuardarDatos.getScore3(t);
			texto3[t] = new Label((t + 1) + ":  " + s.getPuntos() + " PUNTOS",
					estiloL);
		}
		Table tabla = new Table();
		tabla.add(new Label("FACIL", estiloL1)).row();
		// The empty cells h*5 tall act as spacers between the rows.
		tabla.add().height(h * 5).row();
		tabla.add(texto[0]).width(w * 400).center().row();
		tabla.add().height(h * 5).row();
		tabla.add(texto[1]).width(w * 400).center().row();
		tabla.add().height(h * 5).row();
		tabla.add(texto[2]).width(w * 400).center().row();
		Table tabla1 = new Table();
		tabla1.add(new Label("NORMAL", estiloL1)).row();
		tabla1.add().height(h * 5).row();
		tabla1.add(texto2[0]).width(w * 400).center().row();
		tabla1.add().height(h * 5).row();
		tabla1.add(texto2[1]).width(w * 400).center().row();
		tabla1.add().height(h * 5).row();
		tabla1.add(texto2[2]).width(w * 400).center().row();
		Table tabla2 = new Table();
		tabla2.add(new Label("DIFICIL", estiloL1)).row();
		tabla2.add().height(h * 5).row();
		tabla2.add(texto3[0]).width(w * 400).center().row();
		tabla2.add().height(h * 5).row();
		tabla2.add(texto3[1]).width(w * 400).center().row();
		tabla2.add().height(h * 5).row();
		tabla2.add(texto3[2]).width(w * 400).center().row();

		Table tablaT = new Table();
		tablaT.setWidth(w * 400);
		tablaT.add(tabla).center();
		tablaT.add(tabla1).center();
		tablaT.add(tabla2).center();

		// The three columns sit side by side in one row, which can be wider than the 400*w scroll
		// viewport; overscroll is enabled horizontally only.
		scroll = new ScrollPane(tablaT, estilo.estiloScroll());
		scroll.setOverscroll(true, false);

		ventana = new Window("RECORDS", estilo.estiloVentana());
		ventana.setVisible(false);
		// The window takes 80% of the screen and is centred: on an 800x480 screen it is 640x384,
		// placed at (80, 48).
		ventana.setSize(ancho * 0.8f, alto * 0.8f);
		ventana.padTop(80 * h);
		ventana.setPosition((ancho / 2 - ventana.getWidth() / 2), (alto / 2 - ventana
				.getHeight() / 2));
		// The negative top pad pulls the scroll pane up into the window's 80*h top padding, below
		// the title.
		ventana.add(scroll).size(w * 400, 200 * h).padTop(-60 * h).row();
		ventana.add(boton).size(60*w, 60 * h).right();
		botonScore = new Button(estilo.estiloScore());
		botonScore.setSize(50 * h, 50 * h);
		botonScore.setPosition(100 * h, 20 * h);
		// Opening the window moves input to stageS, so the menu buttons underneath stop reacting.
		// Adding the window again on a later click first detaches it from its current parent, so
		// it is never added twice.
		botonScore.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				score = true;
				ventana.setVisible(true);
				Gdx.input.setInputProcessor(stageS);
				stageS.addActor(ventana);
			}
		});
		// The background is added first so it is drawn beneath every button.
		fondo = new Image(fondoT);
		fondo.setSize(ancho, alto);

		stage.addActor(fondo);
		stage.addActor(sonidoC);
		stage.addActor(botonScore);
		stage.addActor(botonF);
		stage.addActor(botonM);
		stage.addActor(botonD);
		stage.addActor(botonSalir);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act();
		stage.draw();
		// stageS is drawn last so the records window covers the menu.
		stageS.act();
		stageS.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Only the menu stage's viewport is updated; true re-centres its camera, and the
		// background is stretched to the new size.
		stage.getViewport().update(width, height, true);
		fondo.setBounds(0, 0, width, height);
	}

	@Override
	public void hide() {
		// Clearing the processor stops the soon-to-be-disposed stages from receiving events.
		Gdx.input.setInputProcessor(null);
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
		// The texture and sound came from MiJuego.manager and are not released here.
		stage.dispose();
		stageS.dispose();
		font.dispose();
		font1.dispose();
		estilo.dispose();
	
	}

}

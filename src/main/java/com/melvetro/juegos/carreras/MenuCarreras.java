/*
 * Car-selection menu screen, built entirely in show and torn down in hide. Six image checkboxes
 * choose a car index, a toggle stores the sound setting, a records window lists five saved scores,
 * and two buttons go back or start the race. The chosen index lives in checarAuto; it is saved
 * through GuardarDatos on each pick and on hide, and it is pushed back onto the checkboxes every
 * render so only the matching box stays checked. Two stages share the screen: escenario holds the
 * menu and stageS holds the records window, with input switched between them while the window is
 * open.
 */
package com.melvetro.juegos.carreras;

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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.Score;

public class MenuCarreras extends Pantalla
{

	private Sound click;
	private Button boton;
	private Button botonScore;
	private Button botonSalir;
	private Button botonJ;
	private Stage escenario;
	private BitmapFont font;
	private Label.LabelStyle estiloL;
	private Label.LabelStyle estiloA;
	private Label[] texto;
	private Score s;
	private Stage stageS;
	private Window ventana;
	private ScrollPane scroll;
	private float ancho;
	private float h;
	private float alto;
	

	/**
	 * Selected car index, 0 to 5 in the order auto1 to auto6, loaded from GuardarDatos in show.
	 */
	private int checarAuto;
	private float w;
	private BitmapFont font1;
	private OrthographicCamera camara;
	private TiledMap mapa;
	private TiledMapRenderer verMapa;
	private CheckBox.CheckBoxStyle estilo1;
	private CheckBox.CheckBoxStyle estilo2;
	private CheckBox.CheckBoxStyle estilo3;
	private CheckBox.CheckBoxStyle estilo4;
	private CheckBox.CheckBoxStyle estilo5;
	private CheckBox.CheckBoxStyle estilo6;
	private CheckBox auto1;
	private CheckBox auto2;
	private CheckBox auto3;
	private CheckBox auto4;
	private CheckBox auto5;
	private CheckBox auto6;
	private Estilos estilo;
	private CheckBox sonidoC;
	private boolean sonido;
	/**
	 * Volume passed to every click: 1 with sound on and 0 with it off, so the sound still plays,
	 * but silently.
	 */
	private int vol;
	
	AdHandler adHandler;

	public MenuCarreras(MiJuego game, AdHandler adHandler) {
		super(game);
		this.adHandler = adHandler;
	}

	@Override
	public void show() {
		
		adHandler.showAds();

		// Screen size is read again each time show runs.
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		// Scale factors against an 800x480 layout, so a 1600x960 screen gives w = 2 and h = 2.
		// Widths mostly use w and heights h, though square widgets use one factor for both sides.
		w = ancho / 800;
		h = alto / 480;

		escenario = new Stage(new ScreenViewport());
		stageS = new Stage(new ScreenViewport());
		// The menu stage takes input first; stageS receives it only while the records window is
		// open.
		Gdx.input.setInputProcessor(escenario);

		// Scores are sorted and the list trimmed before the five entries below are read.
		GuardarDatos.ordenarScores();
		GuardarDatos.eliminarList();

		checarAuto = GuardarDatos.getAuto();
		
		sonido = GuardarDatos.getSonido();

		if(sonido)
			vol = 1;
		else
			vol = 0;
		
		estilo = new Estilos();

		font = new BitmapFont(Gdx.files.internal("letras/texto.fnt"),
				Gdx.files.internal("letras/texto.png"), false);

		// The menu font scales with width and the score font with height.
		font.getData().setScale(1 * w);

		font1 = new BitmapFont(Gdx.files.internal("letras/text.fnt"),
				Gdx.files.internal("letras/text.png"), false);

		font1.getData().setScale(0.3f * h);

		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);

		camara = new OrthographicCamera();
		// The map is always viewed through a fixed 800x480 world, whatever w and h are.
		camara.setToOrtho(false, 800, 480f);

		mapa = new TmxMapLoader().load("data/camino.tmx");
		verMapa = new OrthogonalTiledMapRenderer(mapa);

		estiloL = new Label.LabelStyle();
		estiloL.font = font;

		estiloA = new Label.LabelStyle();
		estiloA.font = font1;

		estilo1 = new CheckBox.CheckBoxStyle();
		// Each car is one 256x128 cell of a two-column, three-row sheet. autosc holds the checked
		// look and autosa the unchecked one, at the same cell.
		estilo1.checkboxOn = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosc.png", Texture.class), 0, 0, 256, 128));
		estilo1.checkboxOff = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosa.png", Texture.class), 0, 0, 256, 128));
		estilo1.font = font;

		estilo2 = new CheckBox.CheckBoxStyle();
		estilo2.checkboxOn = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosc.png", Texture.class), 256, 0, 256, 128));
		estilo2.checkboxOff = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosa.png", Texture.class), 256, 0, 256, 128));
		estilo2.font = font;

		estilo3 = new CheckBox.CheckBoxStyle();
		estilo3.checkboxOn = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosc.png", Texture.class), 0, 128, 256, 128));
		estilo3.checkboxOff = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosa.png", Texture.class), 0, 128, 256, 128));
		estilo3.font = font;

		estilo4 = new CheckBox.CheckBoxStyle();
		estilo4.checkboxOn = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosc.png", Texture.class), 256, 128, 256, 128));
		estilo4.checkboxOff = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosa.png", Texture.class), 256, 128, 256, 128));
		estilo4.font = font;

		estilo5 = new CheckBox.CheckBoxStyle();
		estilo5.checkboxOn = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosc.png", Texture.class), 0, 256, 256, 128));
		estilo5.checkboxOff = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosa.png", Texture.class), 0, 256, 256, 128));
		estilo5.font = font;

		estilo6 = new CheckBox.CheckBoxStyle();
		estilo6.checkboxOn = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosc.png", Texture.class), 256, 256, 256, 128));
		estilo6.checkboxOff = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/autosa.png", Texture.class), 256, 256, 256, 128));
		estilo6.font = font;

		auto1 = new CheckBox("", estilo1);
		auto1.setSize(200 * h, 100 * h);
		// Rows sit 2.5 and 3.7 box heights below the top. At 480 px high (h = 1) the boxes are 100
		// tall, so the rows start at y = 230 and y = 110. Each later box in a row sits 50w right
		// of the previous box's right edge.
		auto1.setPosition(50 * w, alto - auto1.getHeight() * 2.5f);
		auto1.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				// The click plays on any change, whether the box turns on or off.
				click.play(vol);
				
				// Unchecking changes nothing here, and render re-checks the selected box on the
				// next frame, so a car can't be left deselected.
				if (auto1.isChecked()) {

					MenuCarreras.this.checarAuto = 0;

					// Saved at once, and saved again in hide.
					GuardarDatos.setAuto(checarAuto);

				}

			}
		});
		
		auto2 = new CheckBox("", estilo2);
		auto2.setSize(200 * h, 100 * h);
		auto2.setPosition(auto1.getRight() + 50 * w, alto
				- auto2.getHeight() * 2.5f);
		auto2.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				click.play(vol);
				
				if (auto2.isChecked()) {

					MenuCarreras.this.checarAuto = 1;

					GuardarDatos.setAuto(checarAuto);

				}

			}
		});

		auto3 = new CheckBox("", estilo3);
		auto3.setSize(200 * h, 100 * h);
		auto3.setPosition(auto2.getRight() + 50 * w,
				alto - auto3.getHeight() * 2.5f);
		auto3.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				click.play(vol);
				
				if (auto3.isChecked()) {

					MenuCarreras.this.checarAuto = 2;

					GuardarDatos.setAuto(checarAuto);

				}

			}
		});

		auto4 = new CheckBox("", estilo4);
		auto4.setSize(200 * h, 100 * h);
		auto4.setPosition(50 * w,
				alto - auto4.getHeight() * 3.7f);
		auto4.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				click.play(vol);
				
				if (auto4.isChecked()) {

					MenuCarreras.this.checarAuto = 3;

					GuardarDatos.setAuto(checarAuto);

				}

			}
		});

		auto5 = new CheckBox("", estilo5);
		auto5.setSize(200 * h, 100 * h);
		auto5.setPosition(auto4.getRight() + 50 * w,
				alto - auto5.getHeight() * 3.7f);
		auto5.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				click.play(vol);
				
				if (auto5.isChecked()) {

					MenuCarreras.this.checarAuto = 4;

					GuardarDatos.setAuto(checarAuto);

				}

			}
		});

		auto6 = new CheckBox("", estilo6);
		auto6.setSize(200 * h, 100 * h);
		auto6.setPosition(auto5.getRight() + 50 * w,
				alto - auto6.getHeight() * 3.7f);
		auto6.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				click.play(vol);
				
				if (auto6.isChecked()) {

					MenuCarreras.this.checarAuto = 5;

					GuardarDatos.setAuto(checarAuto);

				}

			}
		});

		sonidoC = new CheckBox("", estilo.estiloSonido());
		// Set before the listener is attached, so restoring the saved state neither plays a click
		// nor rewrites the setting.
		sonidoC.setChecked(sonido);
		sonidoC.setSize(50 * h, 50 * h);
		sonidoC.setPosition(20 * h, 20 * h);
		sonidoC.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				if (sonidoC.isChecked()) {
					GuardarDatos.setSonido(true);
					// The field is read back from storage rather than from isChecked, which keeps
					// it equal to what was stored.
					sonido = GuardarDatos.getSonido();
					vol = 1;
					// Played after vol changes, so turning sound on clicks audibly and turning it
					// off clicks at volume 0.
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

		boton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				click.play(vol);
				// Gives input back to the menu stage, undoing the switch made when the window
				// opened.
				Gdx.input.setInputProcessor(escenario);
				ventana.setVisible(false);

			}

		});

		// There are always five slots, so GuardarDatos must supply a score for each index from 0
		// to 4.
		texto = new Label[5];

		for (int i = 0; i < 5; i++) {

			// Index 0 is shown as entry 1, so 250 points reads "1:  250 Puntos".
			s = GuardarDatos.getScoreA(i);

			texto[i] = new Label((i + 1) + ":  " + s.getPuntos() + " Puntos",
					estiloL);
		}

		Table tabla = new Table();
		// Empty rows 20h high space out the five entries.
		tabla.padTop(20*h);
		tabla.add(texto[0]).center().width(300 * w).row();
		tabla.add().height(20*h).row();
		tabla.add(texto[1]).center().width(300 * w).row();
		tabla.add().height(20*h).row();
		tabla.add(texto[2]).center().width(300 * w).row();
		tabla.add().height(20*h).row();
		tabla.add(texto[3]).center().width(300 * w).row();
		tabla.add().height(20*h).row();
		tabla.add(texto[4]).center().width(300 * w).row();

		Table tablaT = new Table();
		tablaT.setWidth(500 * w);
		tablaT.add(tabla).center();

		// Only tabla goes into the scroll pane, which allows overscroll vertically only.
		scroll = new ScrollPane(tabla, estilo.estiloScroll());

		scroll.setOverscroll(false, true);

		ventana = new Window("RECORDS", estilo.estiloVentana());
		ventana.setVisible(false);
		ventana.setSize(ancho * 0.8f, alto * 0.8f);
		// The top padding leaves room for the title. The scroll pane's negative top pad of the
		// same size pulls it back up into that space.
		ventana.padTop(80*h);
		// Centred on screen: at 800x480 the window is 640x384 at (80, 48).
		ventana.setPosition(ancho / 2 - ventana.getWidth() / 2,
				alto / 2 - ventana.getHeight() / 2);
		ventana.add(scroll).size(500 * w, 200 * h).center().padTop(-80*h).row();
		ventana.add(boton).size(60 * w, 60 * h).right();

		botonScore = new Button(estilo.estiloScore());
		botonScore.setSize(50 * h, 50 * h);
		botonScore.setPosition(100 * h, 20 * h);

		botonScore.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				click.play(vol);
				ventana.setVisible(true);
				// While the window is shown the menu stage gets no input, so the buttons behind it
				// can't be pressed.
				Gdx.input.setInputProcessor(stageS);
				stageS.addActor(ventana);

			}

		});

		botonSalir = new Button(estilo.estiloBotonAtras());
		botonSalir.setSize(80 * w, 80 * w);
		// Bottom-right corner; both sides use w, so the button stays square.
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
		// Centred horizontally along the bottom edge.
		botonJ.setPosition(ancho / 2 - botonJ.getWidth()/2, 0);

		botonJ.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				click.play(vol);
				game.setScreen(game.CARRERA);

			}

		});

		
		
		
		// The car pictures fill the sizes set above.
		for (CheckBox auto : new CheckBox[] { auto1, auto2, auto3, auto4, auto5, auto6 })
			auto.getImage().setScaling(Scaling.stretch);
		escenario.addActor(auto1);
		escenario.addActor(auto2);
		escenario.addActor(auto3);
		escenario.addActor(auto4);
		escenario.addActor(auto5);
		escenario.addActor(auto6);
		escenario.addActor(sonidoC);
		escenario.addActor(botonScore);
		escenario.addActor(botonSalir);
		escenario.addActor(botonJ);

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		verMapa.setView(camara);
		verMapa.render();

		// Re-applied every frame from checarAuto, so only the box for the saved index is checked
		// and a tap that unchecks it is undone.
		if (checarAuto == 0)
			auto1.setChecked(true);
		else
			auto1.setChecked(false);

		if (checarAuto == 1)
			auto2.setChecked(true);
		else
			auto2.setChecked(false);

		if (checarAuto == 2)
			auto3.setChecked(true);
		else
			auto3.setChecked(false);

		if (checarAuto == 3)
			auto4.setChecked(true);
		else
			auto4.setChecked(false);

		if (checarAuto == 4)
			auto5.setChecked(true);
		else
			auto5.setChecked(false);

		if (checarAuto == 5)
			auto6.setChecked(true);
		else
			auto6.setChecked(false);

		// The records stage is drawn last so the window covers the menu.
		escenario.act();
		escenario.draw();
		stageS.act();
		stageS.draw();

	}

	@Override
	public void resize(int width, int height) {

		escenario.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {

		// Input is released and the car index saved before dispose frees the widgets that show
		// built.
		Gdx.input.setInputProcessor(null);
		GuardarDatos.setAuto(checarAuto);
		MiJuego.save();
		// What show built is released here; show builds it anew.
		dispose();

	}

	@Override
	public void dispose() {

		escenario.dispose();
		stageS.dispose();
		estilo.dispose();
		font.dispose();
		font1.dispose();
		mapa.dispose();
		((OrthogonalTiledMapRenderer) verMapa).dispose();

	}

}

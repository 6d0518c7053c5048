/*
 * Builds the difficulty menu: three buttons that switch the game to its easy, normal and hard
 * screens, plus a back button, a sound toggle and a records button. show creates two stages. The
 * main stage holds the menu widgets and normally receives input. The second holds only the records
 * window, which takes input while it is open and hands it back when closed. The sound choice is
 * read from and written to GuardarDatos, and vol mirrors it for every click. hide saves and then
 * disposes everything, so show must rebuild it all on each visit.
 */
package com.melvetro.juegos.frutas;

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
import com.melvetro.juegos.ScoreM;

public class MenuFrutas extends Pantalla{
	/**
	 * stage holds the menu; stageS holds only the records window, so the window can capture input
	 * on its own while it is open.
	 */
	private Stage stage, stageS;
	private Image fondo;
	/**
	 * w and h scale an 800x480 reference layout to the real screen; on a 1600x960 screen both are
	 * 2, so a 300-wide button becomes 600 pixels.
	 */
	private float ancho,alto, w,h;
	private Estilos estilo;
	private BitmapFont font, font1;
	private Sound click;
	private boolean sonido;
	private Button botonF, botonM, botonD, 
	boton, botonScore, botonSalir;
	private CheckBox sonidoC;
	private ScrollPane scroll;
	private Label[] texto,texto2,texto3;
	private Label.LabelStyle estiloL, estilo1;
	private Image[] imagen,imagen2,imagen3;
	private TextureRegion fondoT,estrella1, estrella2, estrella3,
	vacioT;
	private Window ventana;
	/**
	 * vol is 1 when sound is on and 0 when off; clicks are always played, just silently when sound
	 * is off.
	 */
	private float vol;
	private ScoreM s;
	AdHandler adHandler;
	public MenuFrutas(MiJuego game, AdHandler adHandler) {
		super(game);
		this.adHandler = adHandler;
	}

	
	public void show() {
		adHandler.showAds();
		ancho=Gdx.graphics.getWidth();
		alto=Gdx.graphics.getHeight();
		w=ancho/800;
		h=alto/480;
		stage= new Stage(new ScreenViewport());
		stageS= new Stage(new ScreenViewport());
		// These calls run before the score loops below, so the records tables read the scores as
		// they stand after them.
		GuardarDatos.ordenarScores();
		GuardarDatos.eliminarList();
		Gdx.input.setInputProcessor(stage);
		//CARGAR TEXTURAS
		fondoT=new TextureRegion(MiJuego.manager.get("data/fondof.png",Texture.class));
		// The star sheet is cut into four 96x32 strips stacked at y 0, 32, 64 and 96; the switches
		// below use them for star counts 1, 2 and 3 and for any other count.
		estrella1=new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,0,96,32);
		estrella2=new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,32,96,32);
		estrella3=new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,64,96,32);
		vacioT=new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,96,96,32);
		//CARGAR FUENTE Y SONIDO
		click=MiJuego.manager.get("sonidos/click.ogg",Sound.class);
		sonido=GuardarDatos.getSonido();
		if(sonido)vol=1;
		else vol=0;
		font=new BitmapFont(Gdx.files.internal("letras/texto.fnt"),
				Gdx.files.internal("letras/texto.png"),false);
		font.getData().setScale(0.8f*h);
		font1=new BitmapFont(Gdx.files.internal("letras/text.fnt"),
				Gdx.files.internal("letras/text.png"),false);
		font1.getData().setScale(0.7f*h);
		//estilos variados
		estilo=new Estilos();
		estiloL=new Label.LabelStyle();
		estiloL.font=font;
		estilo1=new Label.LabelStyle();
		estilo1.font=font1;
		//CREAR BOTONES DE DIFICULTAD
		botonF=new Button(estilo.estiloBotonFacil());
		botonF.setSize(300*w, 70*h);
		// Buttons are stacked by multiples of their own height from the top; with h=1 the height
		// is 70, so easy, normal and hard sit at alto-175, alto-280 and alto-385, 105 pixels
		// apart.
		botonF.setPosition(ancho/2-botonF.getWidth()/2, alto-botonF.getHeight()*2.5f);
		botonF.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.FRUTASF);
			}
		});
		botonM=new Button(estilo.estiloBotonNormal());
		botonM.setSize(300*w, 70*h);
		botonM.setPosition(ancho/2-botonM.getWidth()/2, alto-botonM.getHeight()*4);
		botonM.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.FRUTASN);
			}
		});
		botonD=new Button(estilo.estiloBotonDificil());
		botonD.setSize(300*w, 70*h);
		botonD.setPosition(ancho/2-botonF.getWidth()/2, alto-botonF.getHeight()*5.5f);
		botonD.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.FRUTASD);
			}
		});
		botonSalir=new Button(estilo.estiloBotonAtras());
		// The back button is square, sized by w on both sides, and anchored to the bottom-right
		// corner.
		botonSalir.setSize(80*w, 80*w);
		botonSalir.setPosition(ancho-botonSalir.getWidth(),0);
		botonSalir.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENU);
			}
		});
		sonidoC=new CheckBox("",estilo.estiloSonido());
		sonidoC.setChecked(sonido);
		sonidoC.setSize(50*h, 50*h);
		sonidoC.setPosition(20*h, 20*h);
		sonidoC.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				// Both branches store the choice, reread sonido and set vol before playing the
				// click, so switching sound off plays the click at volume 0.
				if(sonidoC.isChecked()){
					GuardarDatos.setSonido(true);
					sonido=GuardarDatos.getSonido();
					vol=1;
					click.play(vol);
				}
				else{
					GuardarDatos.setSonido(false);
					sonido=GuardarDatos.getSonido();
					vol=0;
					click.play(vol);
				}
			}
		});
		boton=new Button(estilo.estiloBotonCerrar());
		boton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				// Closing hides the window but leaves it in stageS; giving input back to stage
				// makes the menu buttons respond again.
				Gdx.input.setInputProcessor(stage);
				ventana.setVisible(false);
			}
		});
		//CREAR TABLAS PARA LOS RECORDS DE CADA DIFICULTAD
		texto=new Label[3];
		texto2=new Label[3];
		texto3=new Label[3];
		imagen=new Image[3];
		imagen2=new Image[3];
		imagen3=new Image[3];
		// Each loop fills three ranked rows for one difficulty, such as "1: 42 Segundos"; a star
		// count of 1 to 3 picks its strip, and any other value, such as 0, shows the empty strip.
		for(int i=0;i<3;i++){
			s =GuardarDatos.getScoreF(i);
			texto[i]=new Label((i+1)+": "+s.getSegundos()+" Segundos", estiloL);
			switch(s.getEstrellas()){
			case 1:{
				imagen[i]=new Image(estrella1);
			}break;
			case 2:{
				imagen[i]=new Image(estrella2);
			}break;
			case 3:{
				imagen[i]=new Image(estrella3);
			}break;
			default:{
				imagen[i]=new Image(vacioT);
			}break;
			}
		}
		// Same row building for the normal records.
		for(int i=0;i<3;i++){
			s =GuardarDatos.getScoreF2(i);
			texto2[i]=new Label((i+1)+": "+s.getSegundos()+" Segundos", estiloL);
			switch(s.getEstrellas()){
			case 1:{
				imagen2[i]=new Image(estrella1);
			}break;
			case 2:{
				imagen2[i]=new Image(estrella2);
			}break;
			case 3:{
				imagen2[i]=new Image(estrella3);
			}break;
			default:{
				imagen2[i]=new Image(vacioT);
			}break;
			}
		}
		// Same row building for the hard records.
		for(int i=0;i<3;i++){
			s =GuardarDatos.getScoreF3(i);
			texto3[i]=new Label((i+1)+": "+s.getSegundos()+" Segundos", estiloL);
			switch(s.getEstrellas()){
			case 1:{
				imagen3[i]=new Image(estrella1);
			}break;
			case 2:{
				imagen3[i]=new Image(estrella2);
			}break;
			case 3:{
				imagen3[i]=new Image(estrella3);
			}break;
			default:{
				imagen3[i]=new Image(vacioT);
			}break;
			}
		}
		// Each table stacks a title, then three text-and-stars rows separated by 5*h spacer rows;
		// padLeft(-50*w) pulls the stars 50 units left, over the 300-wide text cell.
		Table tabla=new Table();
		tabla.add(new Label("FACIL",estilo1)).row();
		tabla.add().height(5*h).row();
		tabla.add(texto[0]).center().width(300*w);
		tabla.add(imagen[0]).size(200*w, 35*h).padLeft(-50*w).row();
		tabla.add().height(5*h).row();
		tabla.add(texto[1]).center().width(300*w);
		tabla.add(imagen[1]).size(200*w, 35*h).padLeft(-50*w).row();
		tabla.add().height(5*h).row();
		tabla.add(texto[2]).center().width(300*w);
		tabla.add(imagen[2]).size(200*w, 35*h).padLeft(-50*w);
		Table tabla2=new Table();
		tabla2.add(new Label("NORMAL",estilo1)).row();
		tabla2.add().height(5*h).row();
		tabla2.add(texto2[0]).width(300*w);
		tabla2.add(imagen2[0]).size(200*w, 35*h).padLeft(-50*w).row();
		tabla2.add().height(5*h).row();
		tabla2.add(texto2[1]).width(300*w);
		tabla2.add(imagen2[1]).size(200*w, 35*h).padLeft(-50*w).row();
		tabla2.add().height(5*h).row();
		tabla2.add(texto2[2]).width(300*w);
		tabla2.add(imagen2[2]).size(200*w, 35*h).padLeft(-50*w);
		Table tabla3=new Table();
		tabla3.add(new Label("DIFICIL",estilo1)).row();
		tabla3.add().height(5*h).row();
		tabla3.add(texto3[0]).width(300*w);
		tabla3.add(imagen3[0]).size(200*w, 35*h).padLeft(-50*w).row();
		tabla3.add().height(5*h).row();
		tabla3.add(texto3[1]).width(300*w);
		tabla3.add(imagen3[1]).size(200*w, 35*h).padLeft(-50*w).row();
		tabla3.add().height(5*h).row();
		tabla3.add(texto3[2]).width(300*w);
		tabla3.add(imagen3[2]).size(200*w, 35*h).padLeft(-50*w);
		// The three record tables sit side by side with 50x20 spacers, and the scroll pane lets
		// the user move across them; overscroll is enabled horizontally only.
		Table tablaT=new Table();
		tablaT.setSize(500*w, 600*h);
		tablaT.add(tabla).center();
		tablaT.add().size(50*w,20*h);
		tablaT.add(tabla2).center();
		tablaT.add().size(50*w,20*h);
		tablaT.add(tabla3).center();
		scroll=new ScrollPane(tablaT, estilo.estiloScroll());
		scroll.setOverscroll(true, false);
		ventana=new Window("RECORDS", estilo.estiloVentana());
		ventana.setVisible(false);
		// The window takes 80% of the screen and is centered; padTop(80*h) leaves room for its
		// title, and the scroll cell's padTop(-80*h) pulls the content back up.
		ventana.setSize(ancho*0.8f, alto*0.8f);
		ventana.padTop(80*h);
		ventana.setPosition(ancho/2-ventana.getWidth()/2, alto/2-ventana.getHeight()/2);
		ventana.add(scroll).size(500*w,200*h).padTop(-80*h).row();
		ventana.add(boton).size(60*w, 60*h).right();
		botonScore=new Button(estilo.estiloScore());
		botonScore.setSize(50*h, 50*h);
		botonScore.setPosition(100*h, 20*h);
		botonScore.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				ventana.setVisible(true);
				// Sending input to stageS while the window is shown stops the menu buttons on
				// stage from reacting behind it.
				Gdx.input.setInputProcessor(stageS);
				stageS.addActor(ventana);
			}
		});
		fondo=new Image(fondoT);
		fondo.setSize(ancho, alto);
		// The background is added first so it is drawn behind every other actor.
		stage.addActor(fondo);
		stage.addActor(sonidoC);
		stage.addActor(botonScore);
		stage.addActor(botonF);
		stage.addActor(botonM);
		stage.addActor(botonD);
		stage.addActor(botonSalir);
	}

	public void render(float delta) {
		Gdx.gl.glClearColor( 0, 0, 0, 1 );
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
		// stageS is drawn after stage, so the records window appears on top of the menu.
		stage.act();
		stage.draw();
		stageS.act();
		stageS.draw();		
	}

	public void hide() {
		// Input is cleared first so the stages about to be disposed receive no further events.
		Gdx.input.setInputProcessor(null);
		MiJuego.save();
		// What show built is released here; show builds it anew.
		dispose();
	}

	public void dispose() {
		stage.dispose();
		stageS.dispose();
		estilo.dispose();
		font.dispose();
		font1.dispose();
	}

	public void pause() {}
	public void resume() {}

	@Override
	public void resize(int width, int height) {
		// The main stage's camera is re-centered for the new size, and the background is stretched
		// to fill it.
		stage.getViewport().update(width, height, true);
		fondo.setBounds(0, 0, width, height);
	}
}

/*
 * Builds the memory game's difficulty menu: buttons that switch to the easy, normal or hard screen
 * or back to the main menu, a sound toggle stored through GuardarDatos, and a records window that
 * lists three saved scores per difficulty with star images. show builds everything on two stages.
 * stage holds the menu and gets input through a multiplexer together with this screen's key
 * handler. stageS holds the records window and takes input alone while that window is open. render
 * draws both stages every frame, and hide saves, clears input and disposes what show created, so
 * show must run again before the screen is drawn.
 */
package com.melvetro.juegos.memorama;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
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

/**
 * The InputProcessor side only reacts to the back key; every other callback returns false so the
 * event is not consumed.
 */
public class Menumemo extends Pantalla implements InputProcessor{
	/**
	 * stage holds the menu widgets and stageS the records window; only one of them receives input
	 * at a time.
	 */
	private Stage stageS,stage;
	private InputMultiplexer multiplexor;
	private Estilos estilo;
	private Label.LabelStyle estiloL,estilo1;
	private BitmapFont font,font1;
	private	Button boton,botonF,botonM,botonD,botonSalir,botonScore;
	private CheckBox sonidoC;
	
	private Sound click;
    private ScoreM s;
	private TextureRegion fondoT,estrella1,estrella2,estrella3,vacioT;
	private boolean sonido;
	/**
	 * vol is 1 or 0 depending on sonido. h and w scale sizes from a 800x480 reference layout.
	 */
	private float vol,h,w,ancho,alto;
	private Label[] texto,texto2,texto3;
	private Image[] imagen,imagen2,imagen3;
	private Image fondo;
	private Window ventana;
	private ScrollPane scroll;
	AdHandler adHandler;
	/**
	 * Only stores its references; every widget and resource is created in show.
	 */
	public Menumemo(MiJuego game,AdHandler adHandler) {
		super(game);
		this.adHandler = adHandler;
	}

	@Override
	public void show() {
		adHandler.showAds();
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		
		// On a 1440x720 screen this gives h = 720/480 = 1.5 and w = 1440/800 = 1.8.
		h = alto/480f;
		w = ancho/800f;
		// These run before the loops below read scores by index, so the labels follow the order
		// left by these calls.
		GuardarDatos.OrdenarScoreAscendente();
		GuardarDatos.eliminarList();
		
		stage = new Stage(new ScreenViewport());
		stageS = new Stage(new ScreenViewport());
		multiplexor = new InputMultiplexer();
		// stage is asked first, so the buttons get touches; this screen only sees events the stage
		// leaves unhandled, which is how the back key reaches keyDown.
		multiplexor.addProcessor(stage);
		multiplexor.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexor);
		// Keeps the system from acting on the back key, so keyDown and keyUp can return to the
		// main menu instead.
		Gdx.input.setCatchBackKey(true);
		
		// Only a starting value; each score loop below overwrites s.
		s=new ScoreM();
		
		fondoT = new TextureRegion(MiJuego.manager.get("data/fondomemo.png",Texture.class));
		// The star sheet holds 96x32 strips stacked at y = 0, 32, 64 and 96. The fourth strip,
		// vacioT, is used for any star count other than 1 to 3.
		estrella1 = new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,0,96,32);
		estrella2 = new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,32,96,32);
		estrella3 = new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,64,96,32);
		vacioT =new TextureRegion(MiJuego.manager.get("data/estrellas.png",Texture.class),0,96,96,32);
		
		click = MiJuego.manager.get("sonidos/click.ogg",Sound.class);
		
		sonido = GuardarDatos.getSonido();
		if(sonido){
		 	vol=1;
		}else{
			vol=0;
		}
		
		font = new BitmapFont(Gdx.files.internal("letras/text.fnt"),Gdx.files.internal("letras/text.png"),false);
		// Both fonts scale by height only; at h = 1.5 this font gets scale 1.2.
		font.getData().setScale(0.8f*h);
		
		font1 = new BitmapFont(Gdx.files.internal("letras/texto.fnt"),Gdx.files.internal("letras/texto.png"),false);
		font1.getData().setScale(0.9f*h);
		
		estilo = new Estilos();
		estiloL = new Label.LabelStyle();
		estiloL.font = font;
		
		estilo1 = new Label.LabelStyle();
		estilo1.font = font1;
		
		botonF = new Button(estilo.estiloBotonFacil());
		botonF.setSize(300f*w,70f*h);
		// At h = 1 the three buttons sit at y = 480 - 175 = 305, 200 and 95, one and a half button
		// heights apart, all centered horizontally.
		botonF.setPosition(ancho/2f-botonF.getWidth()/2f,alto-botonF.getHeight()*2.5f);
		botonF.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MEMOFACIL);
				
			}
		});
		
		botonM = new Button(estilo.estiloBotonNormal());
		botonM.setSize(300f*w,70f*h);
		botonM.setPosition(ancho/2f-botonM.getWidth()/2f,alto-botonM.getHeight()*4f);
		botonM.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MEMONORMAL);
				
			}
		});
		
		botonD = new Button(estilo.estiloBotonDificil());
		botonD.setSize(300f*w,70f*h);
		// Uses botonF's width and height, which equal botonD's own because all three buttons get
		// the same setSize.
		botonD.setPosition(ancho/2f-botonF.getWidth()/2f,alto-botonF.getHeight()*5.5f);
		botonD.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MEMODIFICIL);
				
			}
		});
		
		botonSalir = new Button(estilo.estiloBotonAtras());
		botonSalir.setSize(80f*w,80f*h);
		botonSalir.setPosition(ancho-botonSalir.getWidth(),0f);
		botonSalir.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				click.play(vol);
				game.setScreen(game.MENU);

			}
		});
		
		sonidoC = new CheckBox("", estilo.estiloSonido());
		sonidoC.setChecked(sonido);
		sonidoC.setSize(50f*h,50f*h);
		sonidoC.setPosition(20f*h,20f*h);
		// Writes the choice through GuardarDatos, reads it back into sonido and sets vol to match.
		// Turning sound off still calls play, but at volume 0.
		sonidoC.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				if (sonidoC.isChecked()) {
					GuardarDatos.setSonido(true);
					sonido = GuardarDatos.getSonido();
					vol = 1;
					click.play(vol);
				}
				else {
					GuardarDatos.setSonido(false);
					sonido = GuardarDatos.getSonido();
					vol = 0;
					click.play(vol);
				}
			}
		});
		// Close button for the records window.
		boton = new Button(estilo.estiloBotonCerrar());
		boton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

				click.play(vol);
				// Hands input back to the multiplexer, so after the window closes the back key
				// reaches keyDown again.
				Gdx.input.setInputProcessor(multiplexor);
				ventana.setVisible(false);
				
			}
		});
		
		texto = new Label[3];
		texto2 = new Label[3];
		texto3 = new Label[3];
		
		imagen = new Image[3];
		imagen2 = new Image[3];
		imagen3 = new Image[3];
		
		// For each rank i the label reads, for example, "1: 42 Segundos". The image is picked from
		// the star count, so 2 stars gives estrella2, and 0 or any other value gives vacioT.
		for (int i =0;i<3;i++) {
			
			s = GuardarDatos.getScoreM(i);
			texto[i]= new Label((i+1)+": "+s.getSegundos()+" Segundos",estilo1);
			
			switch (s.getEstrellas()) {
			case 1: 
				imagen[i] = new Image(estrella1);
				break;
			case 2:
				imagen[i] = new Image(estrella2);
				break;
			case 3:
				imagen[i] = new Image(estrella3);
				break;
			default:
				imagen[i] = new Image(vacioT);
				break;
			}
			
		}
		// Same build for the scores shown under NORMAL, read with getScoreM2.
		for (int i =0;i<3;i++) {
			
			s = GuardarDatos.getScoreM2(i);
			texto2[i]= new Label((i+1)+": "+s.getSegundos()+" Segundos",estilo1);
			
			switch (s.getEstrellas()) {
			case 1: 
				imagen2[i] = new Image(estrella1);
				break;
            case 2:
				imagen2[i] = new Image(estrella2);
				break;
			case 3:
				imagen2[i] = new Image(estrella3);
				break;
			default:
				imagen2[i] = new Image(vacioT);
				break;
			}
		}
		// Same build for the scores shown under DIFICIL, read with getScoreM3.
		for (int i =0;i<3;i++) {
			
			s = GuardarDatos.getScoreM3(i);
			texto3[i]= new Label((i+1)+": "+s.getSegundos()+" Segundos",estilo1);
			
			switch (s.getEstrellas()) {
			case 1: 
				imagen3[i] = new Image(estrella1);
				break;
			case 2:
				imagen3[i] = new Image(estrella2);
				break;
			case 3:
				imagen3[i] = new Image(estrella3);
				break;
			default:
				imagen3[i] = new Image(vacioT);
				break;
			}
		}
		// The header row sits in the first column. Each score row puts a 300w label beside a 200w
		// by 35h star image, and padLeft -50w pulls the image left over the label's cell. Empty 5h
		// rows add spacing.
		Table tabla = new Table();
		tabla.add((new Label("FACIL",estiloL))).row();
		tabla.add().height(5f*h).row();
		tabla.add(texto[0]).center().width(w*300f);
		tabla.add(imagen[0]).size(w*200f,35f*h).padLeft(w*-50f).row();
		tabla.add().height(5f*h).row();
		tabla.add(texto[1]).center().width(w*300f);
		tabla.add(imagen[1]).size(w*200f,35f*h).padLeft(w*-50f).row();
		tabla.add().height(5f*h).row();
		tabla.add(texto[2]).center().width(w*300f);
		tabla.add(imagen[2]).size(w*200f,35f*h).padLeft(w*-50f);
		
		Table tabla1 = new Table();
		tabla1.add((new Label("NORMAL",estiloL))).row();
		tabla1.add().height(5f*h).row();
		tabla1.add(texto2[0]).width(w*300f);
		tabla1.add(imagen2[0]).size(w*200f,35f*h).padLeft(w*-50f).row();
		tabla1.add().height(5f*h).row();
		tabla1.add(texto2[1]).width(w*300f);
		tabla1.add(imagen2[1]).size(w*200f,35f*h).padLeft(w*-50f).row();
		tabla1.add().height(5f*h).row();
		tabla1.add(texto2[2]).width(w*300f);
		tabla1.add(imagen2[2]).size(w*200f,35f*h).padLeft(w*-50f);
		
		Table tabla2 = new Table();
		tabla2.add((new Label("DIFICIL",estiloL))).row();
		tabla2.add().height(5f*h).row();
		tabla2.add(texto3[0]).width(w*300f);
		tabla2.add(imagen3[0]).size(w*200f,35f*h).padLeft(w*-50f).row();
		tabla2.add().height(5f*h).row();
		tabla2.add(texto3[1]).width(w*300f);
		tabla2.add(imagen3[1]).size(w*200f,35f*h).padLeft(w*-50f).row();
		tabla2.add().height(5f*h).row();
		tabla2.add(texto3[2]).width(w*300f);
		tabla2.add(imagen3[2]).size(w*200f,35f*h).padLeft(w*-50f);
		
		// Places the three difficulty tables side by side with empty 50w cells between them. Each
		// table is about 300w + 200w - 50w = 450w wide, so the row is far wider than the 500w
		// scroll area and scrolls horizontally.
		Table tablaT = new Table();
		tablaT.setSize(500f*w,600f*h);
		tablaT.add(tabla).center();
		tablaT.add().size(50f*w,20f*h); 
		tablaT.add(tabla1).center();
		tablaT.add().size(50f*w,20f*h);
		tablaT.add(tabla2).center();
		
		scroll = new ScrollPane(tablaT,estilo.estiloScroll());
		// Allows overscroll only along x, the direction this content scrolls.
		scroll.setOverscroll(true, false);
		
		ventana = new Window("RECORDS",estilo.estiloVentana());
		ventana.setVisible(false);
		// The window covers 80% of the screen and is centered. padTop reserves 80h for the title,
		// and the scroll's padTop of -80h pulls the scores back up into that space.
		ventana.setSize(ancho*0.8f,alto*0.8f);
		ventana.padTop(80f*h);
		ventana.setPosition(ancho/2f-ventana.getWidth()/2f,alto/2f-ventana.getHeight()/2f);
		ventana.add(scroll).size(500f*w, h*200f).padTop(-80f*h).row();
		ventana.add(boton).size(60f*w,60f*h).right();
				
		botonScore = new Button(estilo.estiloScore());
		botonScore.setSize(50f*h,50f*h);
		botonScore.setPosition(100f*h,20f*h);
		// Shows the window and gives input to stageS alone, so the menu buttons and back key do
		// nothing until the close button restores the multiplexer. addActor on the same stage
		// moves the window to the top instead of adding it twice.
		botonScore.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

				click.play(vol);
				ventana.setVisible(true);
				Gdx.input.setInputProcessor(stageS);
				stageS.addActor(ventana);
				
			}
		});
		
		
 		fondo = new Image(fondoT);
 		fondo.setSize(ancho,alto);
 		
 		// Actors draw in the order they are added, so the background goes first and stays behind
 		// the buttons.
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
		// stage draws before stageS, so the records window appears over the menu.
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
		
		stageS.act();
		stageS.draw();
		
	}

	@Override
	public void resize(int width, int height) {
		// The final true recenters the camera, and the background is stretched to the new size.
		stage.getViewport().update(width, height, true);
		fondo.setSize(width, height);
		
	}

	@Override
	public void pause() {
		
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void hide() {
		// Removes the multiplexer, so the stages disposed next receive no further events.
		Gdx.input.setInputProcessor(null);
		MiJuego.save();
		// What show built is released here; show builds it anew.
		dispose();
		
	}

	@Override
	public void dispose() {
		// Releases only what show created with new. Textures and the click sound come from
		// MiJuego.manager and stay with it.
		stage.dispose();
		stageS.dispose();
		font.dispose();
		font1.dispose();
		estilo.dispose();
		
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returns false in every case, so the event is never reported as handled.
		if(keycode==Keys.BACK){
			game.setScreen(game.MENU);
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Back is also handled on release, the same way as in keyDown.
		if(keycode==Keys.BACK){
			game.setScreen(game.MENU);
		}
		return false;
	}

	/**
	 * This and the touch, mouse and scroll callbacks below return false so input passes on. stage
	 * has already had its turn in the multiplexer.
	 */
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}

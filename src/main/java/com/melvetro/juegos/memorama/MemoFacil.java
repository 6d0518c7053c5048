/*
 * Runs a 4x4 memory-match screen on a scene2d Stage: show() builds sixteen cards carrying eight
 * image names, two each in random order, plus a timer, a back button and a hidden win window. Each
 * card's touch listener fills a first and second pick in c1 and c2, and Comparar either freezes
 * and flings away a matching pair or flips a wrong pair back. A one-second timer task advances the
 * seconds that render() turns into a star count. After all eight pairs the timer stops and win is
 * set, and hide() saves the score only then.
 */
package com.melvetro.juegos.memorama;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

public class MemoFacil extends Pantalla{

	private Sound clickS;
	private Sound par;
	private Sound error;
	private Sound ganar;
	private Sound click;

	private ScoreM score;
	private Timer timer;
	private Contador contador;
	private EstrellasMemorama estrellas;
	private Window ganaste;
	private Table tablero;
	private float ancho, alto;
	private float w,h;
	private Button boton;
	private Button botonR;
	private Button botonSalir;
	private Estilos estilo;

	private TextureRegion fondoT;
	private Image fondo;
	private Stage stage;
	/**
	 * Cards live at indexes 1 to fila*col; index 0 stays null, so every loop starts at 1.
	 */
	private Casilla[] ca;
	
	public boolean win;

	private Casilla c1;
	private Casilla c2;
	/**
	 * With 16 cards and at most two cards per name, the shuffle puts each of these eight names on
	 * exactly two cards.
	 */
	private String[] band={"1","2","3","4","5","6","7","8"};
	private int fila=4;
	private int col=4;

	public boolean play =false;

	int i;
	/**
	 * Touches in the current pick: 1 after the first card, 2 when the second arrives; it returns
	 * to 0 after each pair or cancelled pick.
	 */
	int c=0;

	int aciertos=0;
	/**
	 * Counts two-card attempts, only when the second card is not frozen.
	 */
	int clicks;

	int count;

	private float vol;
	public boolean sonido;
	
	AdHandler adHandler;


	int numEstrella;

	/**
	 * Total seconds since show(); unlike the counters' seg fields it never rolls over, and it
	 * drives the stars and score.
	 */
	int segundos;
	private Contador cont;
	public MemoFacil(MiJuego game,AdHandler adHandler) {
		super(game);
		this.adHandler=adHandler;

	}
	@Override
	public void show() {
		adHandler.showAds();
		ancho = Gdx.graphics.getWidth();
		alto =Gdx.graphics.getHeight();

		stage=new Stage(new ScreenViewport());
		// Scale factors against an 800x480 layout: on a 1600x960 screen both are 2, so an 80-unit
		// button becomes 160 pixels.
		w=ancho/800 ; 
		h=alto/480;
		
		Gdx.input.setInputProcessor(stage);

		win=false;
		
		numEstrella=0;
		segundos=0;
		timer=new Timer();
		timer.start();
		contador=new Contador(0.9f*w,"");

		contador.setPosition(ancho-100*w, alto/2);
		contador.seg=0;
		contador.min=0;
		cont=new Contador(1*w, "Tiempo");
		cont.seg=0;
		cont.min=0;

		score=new ScoreM();
		// Starts the per-second tick, so timer, contador and cont must exist first.
		contador();
		
		fondoT=new TextureRegion(MiJuego.manager.get("data/fondomemo.png",Texture.class));


		clickS= MiJuego.manager.get("sonidos/clickboton.ogg", Sound.class);
		par= MiJuego.manager.get("sonidos/parcorrecto.ogg", Sound.class);
		error= MiJuego.manager.get("sonidos/error.ogg", Sound.class);
		ganar= MiJuego.manager.get("sonidos/ganar.ogg", Sound.class);
		click= MiJuego.manager.get("sonidos/click.ogg", Sound.class);

		sonido=GuardarDatos.getSonido();
		// Every sound plays at vol, so a disabled sound setting mutes effects with volume 0 rather
		// than skipping the play calls.
		if(sonido){
			vol=1;
		}else{
			vol=0;
		}

		clicks=0;
		
		ca=new Casilla[(fila*col)+1];

		count=0;
		// Creates each card and its listener, cycling band's names over them; the names are
		// cleared and reshuffled below.
		for(i=1;i<=(fila*col);i++){
			ca[i]=new Casilla(String.valueOf(i));
			
			ca[i].setImagen(band[count]);
			if(count>=band.length-1){
				count=0;
			}else{
				count++;
			}
			ca[i].showImagen();


			ca[i].addListener(new InputListener(){

				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					clickS.play(vol);

					c++;

					// A frozen card is already matched, so touching it as a first pick is ignored
					// and the pick restarts.
					if(c==1){
						c1=(Casilla)event.getTarget();
						if(!c1.isCongelado()){
							
							c1.showImagen();

							System.out.println("Primera Bandera: "+c1.getNameImagen());
						
						}else{
							c=0;

						}

					}
					else if(c==2){

						// Touching the same card twice cancels the pick instead of comparing it
						// with itself, and turns the card face down again.
						if(c1.getName().equals(((Casilla)event.getTarget()).getName())){
							c=0;
							c1.ocultarImagen();

						}else{
							

							c2=(Casilla)event.getTarget();

							// A frozen second card resets the pick without comparing or counting a
							// click.
							if(!c2.isCongelado()){
								c2.showImagen();
								clicks++;
								System.out.println("clic="+clicks);

								System.out.println("Segunda Bandera: "+c2.getNameImagen());


								
								Comparar as=new Comparar(c1, c2);
								as.compara();
								
							}

							c=0;
						}

					}

					else{
						c=0;
					}
					return true;
				}

			});

		}
		
		//----reiniciar//
		aciertos=0;
		c=0;
		// Every card becomes unfrozen, face down and nameless, so existe() counts only names
		// placed by the shuffle.
		for(i=1;i<(ca.length);i++){
			ca[i].congelarImagen(false);
			ca[i].ocultarImagen();
			ca[i].setImagen("");
		}

		// local index: existe() reuses the field i
		for(int i=1;i<(ca.length);i++){
			// If the drawn name already sits on two cards, i-- retries the same card; once name 3
			// is on two cards, drawing 3 again just draws anew.
			int n=(int)(Math.random()*band.length);
			if(existe(band[n])){
				i--;
			}else{
				ca[i].setImagen(band[n]);
			}
	
		}

		fondo=new Image(fondoT);
		fondo.setSize(ancho, alto);
		
		estilo=new Estilos();
		botonSalir=new Button(estilo.estiloBotonAtras());
		botonSalir.setSize(80*w, 80*h);
		botonSalir.setPosition(ancho-botonSalir.getWidth(), 0);
		botonSalir.addListener(new ClickListener(){

			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUMEMO);	
				// Leaving mid-game also stops the timer.
				timer.stop();
			}

		});
		
		boton=new Button(estilo.estiloBotonMenu());
		boton.addListener(new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
			click.play(vol);
				game.setScreen(game.MENUMEMO);
			}
			
		});
		botonR=new Button(estilo.estiloBotonReturn());
		botonR.addListener(new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				ganaste.setVisible(false);
				// Replays by switching to the game's MEMOFACIL screen; if that is this object,
				// hide() and show() rebuild the board and counters.
				game.setScreen(game.MEMOFACIL);
			}
			
		});
		
		
		
		Table tabla=new Table();
		tabla.add(boton).size(80*w,80*h).center();
		tabla.add().size(100*w, 70*h);
		tabla.add(botonR).size(80*w,80*h).center();

		estrellas=new EstrellasMemorama(30, 50);
		ganaste=new Window("BIEN HECHO", estilo.estiloVentana());
		ganaste.setVisible(false);
		ganaste.padTop(70*h);
		ganaste.setSize(450*w, 300*h);
		ganaste.setPosition(ancho/2-ganaste.getWidth()/2, alto/2-ganaste.getHeight()/2);
		
		ganaste.add(cont).size(200*w, 70*h).center().padTop(-150*h).row();	
		ganaste.add(estrellas).size(200, 40).padBottom(10*h).row();
	

		ganaste.add(tabla);

		
		

		tablero=new Table();

		// Padding scales with the first card's size, so the grid's offset follows the card images.
		tablero.padLeft(ca[1].getWidth()*7.5f);
		tablero.padBottom(ca[1].getHeight()*5f);

		
		// Four rows of four in index order; later cells in a row get 10*w on the left, and every
		// row but the last gets 5*h below.
		tablero.add(ca[1]).padBottom(h*5);
		tablero.add(ca[2]).padLeft(w*10).padBottom(h*5);
		tablero.add(ca[3]).padLeft(w*10).padBottom(h*5);
		tablero.add(ca[4]).padLeft(w*10).padBottom(h*5).row();
	
		tablero.add(ca[5]).padBottom(h*5);
		tablero.add(ca[6]).padLeft(w*10).padBottom(h*5);
		tablero.add(ca[7]).padLeft(w*10).padBottom(h*5);
		tablero.add(ca[8]).padLeft(w*10).padBottom(h*5).row();

		tablero.add(ca[9]).padBottom(h*5);
		tablero.add(ca[10]).padLeft(w*10).padBottom(h*5);
		tablero.add(ca[11]).padLeft(w*10).padBottom(h*5);
		tablero.add(ca[12]).padLeft(w*10).padBottom(h*5).row();
	
		tablero.add(ca[13]);
		tablero.add(ca[14]).padLeft(w*10);
		tablero.add(ca[15]).padLeft(w*10);
		tablero.add(ca[16]).padLeft(w*10);
 		

		// Actors draw in insertion order, so the background is first and the win window last, on
		// top of the board.
		stage.addActor(fondo);	
		stage.addActor(contador);
		stage.addActor(tablero);
		stage.addActor(botonSalir);
		stage.addActor(ganaste);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Stars and score follow segundos every frame, so once the timer stops they keep the final
		// time.
		estrellas.setEstrellas(segundos);
		score.setSegundos(segundos);

		
		
		stage.act();
		
		// Over 50 seconds gives 1 star, 31 to 50 gives 2, 30 or less gives 3. Below 60 cont.seg
		// has not rolled over and equals segundos, so 45 seconds gives 2.
		if(segundos>50){
			numEstrella=1;	
		}
		if(segundos<=50 && cont.seg>30){
			numEstrella=2;
		}
		if(segundos<=30){
			numEstrella=3;
		}
		
		
		stage.draw();
	}

	public void contador(){

		// Runs at once, then every second; minutes roll over when contador.seg reaches 60, and
		// cont resets in the same step because both advance together.
		timer.scheduleTask(new Timer.Task() {

			public void run() {
				contador.seg++;
				cont.seg++;
				segundos++;

				if(contador.seg==60){
					contador.min++;			
					contador.seg=0;
					cont.min++;			
					cont.seg=0;
				}


			}
		}, 0, 1);

	}

		

	/**
	 * True only when exactly two cards carry b. It loops with the field i, which is why the
	 * shuffle in show() uses a local i.
	 */
	private boolean existe(String b){
        int cont=0;
        boolean e=false;
        for(i=1;i<ca.length;i++){
           if(ca[i].getNameImagen().equals(b)){
               cont++;
           }
 
        }//fin for
        if(cont==2){
 
            e=true;
        }else{
            e=false;
        }
 
        return e;
    
    }//fin metodo

	
	/**
	 * Compares two picked cards by image name; matched cards are frozen, so they cannot be picked
	 * again.
	 */
	class Comparar {
		private Casilla casilla1;
		private Casilla casilla2;

		protected Comparar(Casilla c1,Casilla c2){
			casilla1=c1;
			casilla2=c2;
		}

		public void compara(){
			if(casilla1.getNameImagen().equals(casilla2.getNameImagen())){
				par.play(vol);

					casilla1.congelarImagen(true);
				
						
							// The first card grows by 0.2 over 0.2 seconds, then spins three turns
							// while moving below the screen; the second card moves above the top.
							casilla1.addAction(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.2f)
									,Actions.parallel(
											Actions.moveTo(ancho/2,-casilla1.getHeight()*1.5f,1.5f),
											Actions.rotateBy(360*3,2)
											)
											));

				casilla2.congelarImagen(true);
					
						
							casilla2.addAction(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.2f)
									,Actions.parallel(
											Actions.moveTo(ancho/2,alto+casilla1.getHeight()*1.5f,1.5f),
											Actions.rotateBy(360*3,2)
											)
											));


						System.out.println("Las imagenes son iguales");


						aciertos++;

						// Eight pairs cover all 16 cards. The win sound waits 1 second and the
						// window 2 seconds, letting the last animations play; the timer stops at
						// once to fix the time.
						if(aciertos==8){

							stage.addAction(Actions.sequence(Actions.delay(1), new Action() {

								@Override
								public boolean act(float delta) {
									ganar.play(vol);
									
									return true;
								}
							}));
							
							stage.addAction(Actions.sequence(Actions.delay(2), new Action() {

								@Override
								public boolean act(float delta) {
									ganaste.setVisible(true);
									return true;
								}
							}));
							timer.stop();
							win=true;

						
							System.out.println("!Ganaste¡");

						}


						


		}else{
			
				error.play(vol);
				
					// Both cards hide after 0.4 seconds; c is already 0 then, so a new pick can
					// start during the delay.
					casilla1.addAction(Actions.sequence(Actions.delay(0.4f), new Action() {
						
						@Override
						public boolean act(float delta) {
							
							casilla1.ocultarImagen();
							return true;
						}
					}));
				casilla2.addAction(Actions.sequence(Actions.delay(0.4f), new Action() {
					
					@Override
					public boolean act(float delta) {					
						casilla2.ocultarImagen();
						return true;
					}
				}));
				
				
				System.out.println("Las imagenes no son iguales");

	
		}//fin else

	}//fin compara

}//fin de clase
	


	@Override
	public void pause() {

	}

	@Override
	public void resume() {


	}
	@Override
	public void hide() {
		
		// Detaches input so this stage stops receiving touches once another screen shows.
		Gdx.input.setInputProcessor(null);
		
		// Stars are stored on every exit, but the score is saved only for a finished game.
		score.setEstrellas(numEstrella);
		if(win){
			GuardarDatos.addScoreM(score);
			MiJuego.save();
		}

	}

	@Override
	public void dispose() {
		stage.dispose();
		estilo.dispose();
		// Also disposes the shared asset manager, releasing every asset loaded through it,
		// including this screen's sounds and background.
		MiJuego.manager.dispose();
	}
	@Override
	public void resize(int width, int height) {
		// true centers the camera so the stage's origin stays at the bottom-left; the background
		// stretches to the new size.
		stage.getViewport().update(width, height, true);
		fondo.setBounds(0,0, width, height);

	}

}

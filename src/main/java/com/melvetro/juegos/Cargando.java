/*
 * Runs the loading screen while the shared asset manager works through its queue. show() calls
 * MiJuego.load() and builds a stage with a centred "CARGANDO..." label and a bar. render()
 * advances the manager once per frame and stretches the bar's knob to match its progress, then
 * switches to game.MENU when the manager reports it is finished. hide() detaches input and calls
 * MiJuego.save(). dispose() frees only what this screen created itself: the stage, the font and
 * the two bar textures.
 */
package com.melvetro.juegos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

//En esta pantalla se muestra una barra y el mensaje CARGANDO...
//Se encarga de cargar todas las imagenes, música, sonidos y fuentes necesarias.
public class Cargando extends Pantalla {
    private Stage stage;
    private Label.LabelStyle estiloL;
    private ProgressBar.ProgressBarStyle estiloB;
    private TextureRegion fondoT;
    private Label titulo;
    private BitmapFont fuente;
    private ProgressBar barra;
    private float h, w;
    private float width, height;
    public Cargando(MiJuego game) {
        super(game);
    }

    @Override
    public void show() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        stage=new Stage(new ScreenViewport());

        // Scale factors against an 800x480 layout. On a 1600x960 screen both are 2, so the
        // 250-wide bar is drawn 500 pixels wide.
        h = height / 480;
        w = width / 800;

        MiJuego.load();

        // The font and the bar textures are loaded directly rather than taken from the manager, so
        // they can be drawn while the manager is still loading.
        fuente = new BitmapFont(Gdx.files.internal("letras/text.fnt"), Gdx.files.internal("letras/text.png"), false);
        fuente.getData().setScale(1.2f * h);

        estiloL = new Label.LabelStyle();
        estiloL.font = fuente;
        estiloL.fontColor = Color.WHITE;

        estiloB = new ProgressBar.ProgressBarStyle();
        // Two rows of barra.png: the 128x32 strip at y=32 is the track and the strip at y=0 is the
        // fill. Each row loads its own Texture instance.
        estiloB.background = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("data/barra.png")), 0, 32, 128, 32));
        estiloB.knob = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("data/barra.png")), 0, 0, 128, 32));

        barra = new ProgressBar(0, 100, 10, false, estiloB);
        barra.setSize(250 * w, 50 * h);
        // The bar is centred horizontally and raised by twice its own height. The label sits just
        // below the vertical centre.
        barra.setPosition(width/2-barra.getWidth()/2,barra.getHeight()*2);

        titulo = new Label("CARGANDO...", estiloL);
        titulo.setPosition(width/2-titulo.getWidth()/2,height/2-titulo.getHeight());

        stage.addActor(titulo);
        stage.addActor(barra);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.1f, 0.3f, 0.7f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT);

        // The bar's value is never set, so the fill is shown only by widening the knob. With w=1
        // and a progress of 0.4, the knob is 100 of the 250 pixels.
        estiloB.knob.setMinWidth((250 * w) * MiJuego.manager.getProgress());

        // When update() reports completion, the menu screen is set, and this frame's stage is
        // still acted and drawn afterwards.
        if ((MiJuego.manager.update())) {
            game.setScreen(game.MENU);
        }
        stage.act();
        stage.draw();
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
        MiJuego.save();
    }

    @Override
    public void dispose() {
        stage.dispose();
        fuente.dispose();
        // Both bar textures were loaded here, not through the manager.
        ((TextureRegionDrawable) estiloB.background).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) estiloB.knob).getRegion().getTexture().dispose();
    }
}

/*
 * An actor that draws a label followed by min:seg in a bitmap font at its position. Callers write
 * min and seg directly and the text is rebuilt on every draw, so seconds are unpadded (1:5). The
 * font belongs to this actor and dispose releases it.
 */
package com.melvetro.juegos.memorama;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class Contador extends Actor implements Disposable {
    public int min;
    public int seg;
    String tiempo;
    private BitmapFont font;
    String segundos;

    public Contador(float s, String ciertos) {
        this.segundos=ciertos;
        font = new BitmapFont(Gdx.files.internal("letras/texto.fnt"),
                Gdx.files.internal("letras/texto.png"), false);
        font.getData().setScale(s);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        font.draw(batch, segundos+" "+min + ":" + seg, getX(), getY());
    }

    @Override
    public void dispose() {
        font.dispose();
    }
}

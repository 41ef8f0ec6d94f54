/*
 * Draws a 60x20 captcha image with four random characters over 100 noise lines, and keeps the
 * drawn text to check against user input. Call creatImage before getSRand: the text holds no code
 * until the first image, and each new image replaces it.
 */
package com.raldaria.platform.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * 用于生成验证码图片
 */
public class ValidateUtil {

	private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

	private static final int LENGTH = 4;

	private static final int WIDTH = 60;

	private static final int HEIGHT = 20;

	private final Random random = new Random();

	private String sRand = "";

	/**
	 * 生成随机验证码并画成图片，验证码由 getSRand() 取得
	 */
	public BufferedImage creatImage() {
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(randomColor(200, 250));
		g.fillRect(0, 0, WIDTH, HEIGHT);
		// 干扰线
		g.setColor(randomColor(160, 200));
		for (int i = 0; i < 100; i++) {
			int x = random.nextInt(WIDTH);
			int y = random.nextInt(HEIGHT);
			g.drawLine(x, y, x + random.nextInt(12), y + random.nextInt(12));
		}
		g.setFont(new Font(Font.SERIF, Font.BOLD, 18));
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			char c = CHARS.charAt(random.nextInt(CHARS.length()));
			code.append(c);
			g.setColor(randomColor(20, 130));
			// Characters step 13 px from x=6, so the fourth starts at x=45 inside the 60 px width;
			// 16 is the baseline within the 20 px height.
			g.drawString(String.valueOf(c), 13 * i + 6, 16);
		}
		g.dispose();
		sRand = code.toString();
		return image;
	}

	public String getSRand() {
		return sRand;
	}

	private Color randomColor(int from, int to) {
		// nextInt(span) excludes its bound, so each channel lies in [from, to); 200..250 gives 200
		// to 249, and span has to be positive.
		int span = to - from;
		return new Color(from + random.nextInt(span), from + random.nextInt(span), from + random.nextInt(span));
	}
}

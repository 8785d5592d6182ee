/*
 * Holds the Vietnamese help text: an intro, a heading and the key controls.
 */
package unnamed;

public class HelpText {
	public static String lines[] = new String[]{
		"Hãy lặn và săn lùng những bức hình tuyệt đẹp dưới đáy biển sâu thăm.",
		"Cách chơi:",
        "Sử dụng phím 4,6,2 và 8 để lặn. Ấn phím số 5 để chụp hình. Nếu bạn muốn không lặn nữa, lên bờ sớm ấn phím 0."
	};
}

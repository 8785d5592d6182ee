package unnamed;

public class MapScreen extends MapBase {

	public MapScreen() {
		super(ImageLoader.load("/graphics/map/map"), new Rect(0, 0, viewWidth(), viewHeight()), viewX(), 0);
	}

	// chiều ngang của Screen. Không thể rộng hơn 240px
	public static int viewWidth() {
		int maxW = 240;
		return maxW > DisplayInfo.width ? DisplayInfo.width : maxW;
	}

	public static int viewHeight() {
		int maxH = 320;
		return maxH > DisplayInfo.height ? DisplayInfo.height : maxH;
	}

	// vị trí đặt Screen
	public static int viewX() {
		int viewX = (DisplayInfo.width - 240) >> 1;
		return viewX > 0 ? viewX : 0;
	}

}

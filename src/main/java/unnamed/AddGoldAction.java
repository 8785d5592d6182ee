package unnamed;

import com.mg.smsgame.main.Action;

class AddGoldAction extends Action {

    final OptionsPanel shop;

    AddGoldAction(OptionsPanel shop) {
        this.shop = shop;
    }

    public void execute() {
        GameScreen.savedSteps += 100;
        GameScreen.timer.addScore(100);
        GameScreen.saveSteps();
        DrawUtil.getInstance().popScreen(false);
    }
}

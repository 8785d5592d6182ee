package unnamed;

import com.mg.smsgame.main.Action;

class AddGoldAction extends Action {

    final OptionsPanel shop;

    AddGoldAction(OptionsPanel shop) {
        this.shop = shop;
    }

    public void execute() {
        GameScreen.money += 100;
        GameScreen.timer.add(100);
        GameScreen.saveSteps();
        DrawUtil.getInstance().popScreen(false);
    }
}

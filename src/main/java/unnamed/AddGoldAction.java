/*
 * Action that credits 100 gold to the shared gold total, updates the counter, saves gold and
 * closes the top screen.
 */
package unnamed;

import com.mg.smsgame.main.Action;

class AddGoldAction extends Action {

    final OptionsPanel shop;

    AddGoldAction(OptionsPanel shop) {
        this.shop = shop;
    }

    public void execute() {
        GameScreen.gold += 100;
        GameScreen.goldCounter.addScore(100);
        GameScreen.saveGold();
        DrawUtil.getInstance().popScreen(false);
    }
}

/*
 * Holds the game's images as static fields. The soft-key button images all load at once when the
 * class initializes, while each sprite sheet loads the first time its getter is called and is then
 * kept. Every getter except getByName passes its field to lazy and writes the result back, so the
 * field is also the cache. GameImages reuses lazy and the folder constants, and initializing a
 * subclass first initializes this class, so the button images are loaded before any subclass
 * getter runs.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Static, lazily loaded sprite sheets (every getter) and the soft-key button
 * images (the public fields, loaded when the class is first used).
 */
public class ImageAssets {

    /** Folder of the sprite sheets. */
    protected static final String I = "/graphics/items/";
    /** Folder of the soft-key buttons. */
    protected static final String M = "/graphics/menu/";

    /**
     * Buttons come in pairs, a plain image and a Scaled one. All ten are filled by the static
     * block, which runs before any static method here, so readers never see them unset unless a
     * load itself returns null.
     */
    public static Image mapYes, mapYesScaled, mapCancel, mapCancelScaled;
    public static Image mapBack, mapBackScaled, mapMenu, mapMenuScaled;
    public static Image mapPlay, mapPlayScaled;
    /**
     * Each of the four dialog icons has a Focused partner, and all eight also load eagerly in the
     * order declared.
     */
    public static Image okIcon, okIconFocused, backIcon, backIconFocused;
    public static Image buyIcon, buyIconFocused, cancelIcon, cancelIconFocused;

    static {
        // A path is the menu folder plus a bare name: M + "mapyes" gives "/graphics/menu/mapyes",
        // and the string passed to ImageLoader carries no extension.
        mapYes = ImageLoader.load(M + "mapyes");
        mapYesScaled = ImageLoader.load(M + "mapyesscaled");
        mapCancel = ImageLoader.load(M + "mapcancel");
        mapCancelScaled = ImageLoader.load(M + "mapcancelscaled");
        mapBack = ImageLoader.load(M + "mapback");
        mapBackScaled = ImageLoader.load(M + "mapbackscaled");
        mapMenu = ImageLoader.load(M + "mapmenu");
        mapMenuScaled = ImageLoader.load(M + "mapmenuscaled");
        mapPlay = ImageLoader.load(M + "mapplay");
        mapPlayScaled = ImageLoader.load(M + "mapplayscaled");
        // Each file name here is the field name in lower case, but the path string, not the field
        // name, decides which file loads, so a rename must change both.
        okIcon = ImageLoader.load(M + "okicon");
        okIconFocused = ImageLoader.load(M + "okiconfocused");
        backIcon = ImageLoader.load(M + "backicon");
        backIconFocused = ImageLoader.load(M + "backiconfocused");
        buyIcon = ImageLoader.load(M + "buyicon");
        buyIconFocused = ImageLoader.load(M + "buyiconfocused");
        cancelIcon = ImageLoader.load(M + "cancelicon");
        cancelIconFocused = ImageLoader.load(M + "canceliconfocused");
    }

    /** Returns the cached image, or loads it from path when not loaded yet. */
    protected static Image lazy(Image cached, String path) {
        // With a non-null cache it returns that same reference and loads nothing. With null it
        // loads again, so a path that loads as null is retried on every call. For example, the
        // first getBearImage call loads I + "bear" and the second returns the stored image.
        return cached != null ? cached : ImageLoader.load(path);
    }

    /** The missile sheet: the same image as getWeapons3Image(). */
    public static Image getByName() {
        // Delegates so that both names share the one weapons3 field; whichever is called first
        // loads the file once for both.
        return getWeapons3Image();
    }

    /**
     * Each getter assigns lazy's result to its own field, so the cache fills as a side effect of
     * the return statement. The field passed in must be the one assigned, or every call would
     * reload.
     */
    private static Image battery;
    public static Image getBatteryImage() { return battery = lazy(battery, I + "battery"); }
    private static Image bear;
    public static Image getBearImage() { return bear = lazy(bear, I + "bear"); }
    private static Image boar;
    public static Image getBoarImage() { return boar = lazy(boar, I + "boar"); }
    private static Image bombUp;
    public static Image getBombUpImage() { return bombUp = lazy(bombUp, I + "bombup"); }
    /**
     * Once a field is non-null it stays non-null, because lazy returns the cached value unchanged.
     * The fields are private and nothing here resets them, so a loaded sheet is held until the
     * program ends.
     */
    private static Image boss1;
    public static Image getBoss1Image() { return boss1 = lazy(boss1, I + "boss1"); }
    private static Image boss2;
    public static Image getBoss2Image() { return boss2 = lazy(boss2, I + "boss2"); }
    private static Image boss3;
    public static Image getBoss3Image() { return boss3 = lazy(boss3, I + "boss3"); }
    private static Image boss4;
    public static Image getBoss4Image() { return boss4 = lazy(boss4, I + "boss4"); }
    private static Image boss5;
    public static Image getBoss5Image() { return boss5 = lazy(boss5, I + "boss5"); }
    /**
     * bullet1 and bullet2 are separate files and fields. Calling getBullet2Image alone performs
     * exactly one load and leaves bullet1 null.
     */
    private static Image bullet1;
    public static Image getBullet1Image() { return bullet1 = lazy(bullet1, I + "bullet1"); }
    private static Image bullet2;
    public static Image getBullet2Image() { return bullet2 = lazy(bullet2, I + "bullet2"); }
    private static Image button;
    public static Image getButtonImage() { return button = lazy(button, I + "button"); }
    private static Image clock;
    public static Image getClockImage() { return clock = lazy(clock, I + "clock"); }
    private static Image combine;
    public static Image getCombineImage() { return combine = lazy(combine, I + "combine"); }
    private static Image control;
    public static Image getControlImage() { return control = lazy(control, I + "control"); }
    private static Image crab;
    public static Image getCrabImage() { return crab = lazy(crab, I + "crab"); }
    private static Image dart;
    public static Image getDartImage() { return dart = lazy(dart, I + "dart"); }
    /**
     * In the die, dragon and later numbered series, the digit in the method name is the digit in
     * the path. For example, getDie3Image loads "/graphics/items/die3".
     */
    private static Image die1;
    public static Image getDie1Image() { return die1 = lazy(die1, I + "die1"); }
    private static Image die2;
    public static Image getDie2Image() { return die2 = lazy(die2, I + "die2"); }
    private static Image die3;
    public static Image getDie3Image() { return die3 = lazy(die3, I + "die3"); }
    private static Image dragon1;
    public static Image getDragon1Image() { return dragon1 = lazy(dragon1, I + "dragon1"); }
    private static Image dragon2;
    public static Image getDragon2Image() { return dragon2 = lazy(dragon2, I + "dragon2"); }
    private static Image dragon3;
    public static Image getDragon3Image() { return dragon3 = lazy(dragon3, I + "dragon3"); }
    /**
     * For each effect sheet the path is the field name in lower case; for example, effectB1 loads
     * "effectb1" and effPlayer2 loads "effplayer2".
     */
    private static Image effect07;
    public static Image getEffect07Image() { return effect07 = lazy(effect07, I + "effect07"); }
    private static Image effectB1;
    /**
     * Hook's constructor calls this each time a hook is built, so after the first load every hook
     * shares one sheet.
     */
    public static Image getEffectB1Image() { return effectB1 = lazy(effectB1, I + "effectb1"); }
    private static Image effectB2;
    public static Image getEffectB2Image() { return effectB2 = lazy(effectB2, I + "effectb2"); }
    private static Image effectB3;
    public static Image getEffectB3Image() { return effectB3 = lazy(effectB3, I + "effectb3"); }
    private static Image effectB4;
    /**
     * Exit's constructor calls this for each new effect, and only the first call reads the file.
     */
    public static Image getEffectB4Image() { return effectB4 = lazy(effectB4, I + "effectb4"); }
    /**
     * effectB5i and effectB5 are two fields and two files. Swapping their getters would draw the
     * other sheet with no error raised.
     */
    private static Image effectB5i;
    public static Image getEffectB5iImage() { return effectB5i = lazy(effectB5i, I + "effectb5i"); }
    private static Image effectB5;
    public static Image getEffectB5Image() { return effectB5 = lazy(effectB5, I + "effectb5"); }
    private static Image eff;
    public static Image getEffImage() { return eff = lazy(eff, I + "eff"); }
    private static Image effPlayer2;
    public static Image getEffPlayer2Image() { return effPlayer2 = lazy(effPlayer2, I + "effplayer2"); }
    private static Image egg;
    public static Image getEggImage() { return egg = lazy(egg, I + "egg"); }
    private static Image electricTrap;
    public static Image getElectricTrapImage() { return electricTrap = lazy(electricTrap, I + "electrictrap"); }
    /**
     * The three energy sheets load independently: a screen drawing all three triggers three loads
     * on first use and none afterwards.
     */
    private static Image energyFull;
    public static Image getEnergyFullImage() { return energyFull = lazy(energyFull, I + "energyfull"); }
    private static Image energyNone;
    public static Image getEnergyNoneImage() { return energyNone = lazy(energyNone, I + "energynone"); }
    private static Image energyTemp;
    public static Image getEnergyTempImage() { return energyTemp = lazy(energyTemp, I + "energytemp"); }
    private static Image explo;
    public static Image getExploImage() { return explo = lazy(explo, I + "explo"); }
    /**
     * These caches are separate from explo above. Also, getExploImage reads
     * "/graphics/items/explo", while the Explosion class loads "/graphics/menu/explo", a different
     * file.
     */
    private static Image exploPlayer1;
    public static Image getExploPlayer1Image() { return exploPlayer1 = lazy(exploPlayer1, I + "exploplayer1"); }
    private static Image exploPlayer2;
    public static Image getExploPlayer2Image() { return exploPlayer2 = lazy(exploPlayer2, I + "exploplayer2"); }
    private static Image exploPlayer3;
    public static Image getExploPlayer3Image() { return exploPlayer3 = lazy(exploPlayer3, I + "exploplayer3"); }
    private static Image fireCircle;
    public static Image getFireCircleImage() { return fireCircle = lazy(fireCircle, I + "firecircle"); }
    private static Image fire;
    public static Image getFireImage() { return fire = lazy(fire, I + "fire"); }
    private static Image fireShot;
    public static Image getFireShotImage() { return fireShot = lazy(fireShot, I + "fireshot"); }
    /**
     * A sheet whose getter is never called is never read, unlike the buttons in the static block.
     */
    private static Image flame1;
    public static Image getFlame1Image() { return flame1 = lazy(flame1, I + "flame1"); }
    private static Image flame2;
    public static Image getFlame2Image() { return flame2 = lazy(flame2, I + "flame2"); }
    private static Image flameJacket;
    public static Image getFlameJacketImage() { return flameJacket = lazy(flameJacket, I + "flamejacket"); }
    private static Image flameUp;
    public static Image getFlameUpImage() { return flameUp = lazy(flameUp, I + "flameup"); }
    private static Image flash;
    public static Image getFlashImage() { return flash = lazy(flash, I + "flash"); }
    private static Image freeze;
    public static Image getFreezeImage() { return freeze = lazy(freeze, I + "freeze"); }
    private static Image fun1;
    public static Image getFun1Image() { return fun1 = lazy(fun1, I + "fun1"); }
    private static Image fun2;
    public static Image getFun2Image() { return fun2 = lazy(fun2, I + "fun2"); }
    private static Image fun3;
    public static Image getFun3Image() { return fun3 = lazy(fun3, I + "fun3"); }
    private static Image gift;
    public static Image getGiftImage() { return gift = lazy(gift, I + "gift"); }
    private static Image golds;
    /**
     * DisplayMark's constructor calls this for each new mark; after the first, every mark shares
     * the one cached image instead of reading the file again.
     */
    public static Image getGoldsImage() { return golds = lazy(golds, I + "golds"); }
    private static Image hp;
    public static Image getHpImage() { return hp = lazy(hp, I + "hp"); }
    private static Image iceShot;
    public static Image getIceShotImage() { return iceShot = lazy(iceShot, I + "iceshot"); }
    /**
     * The three icon sheets load separately, so calling getIcon2Image alone leaves icon1 and icon3
     * null.
     */
    private static Image icon1;
    public static Image getIcon1Image() { return icon1 = lazy(icon1, I + "icon1"); }
    private static Image icon2;
    public static Image getIcon2Image() { return icon2 = lazy(icon2, I + "icon2"); }
    private static Image icon3;
    public static Image getIcon3Image() { return icon3 = lazy(icon3, I + "icon3"); }
    private static Image itemBurned;
    public static Image getItemBurnedImage() { return itemBurned = lazy(itemBurned, I + "itemburned"); }
    private static Image kickBoot;
    public static Image getKickBootImage() { return kickBoot = lazy(kickBoot, I + "kickboot"); }
    private static Image launchEffect;
    public static Image getLaunchEffectImage() { return launchEffect = lazy(launchEffect, I + "launcheffect"); }
    private static Image leftHand;
    public static Image getLeftHandImage() { return leftHand = lazy(leftHand, I + "lefthand"); }
    private static Image light1;
    public static Image getLight1Image() { return light1 = lazy(light1, I + "light1"); }
    private static Image light;
    public static Image getLightImage() { return light = lazy(light, I + "light"); }
    private static Image magma;
    public static Image getMagmaImage() { return magma = lazy(magma, I + "magma"); }
    private static Image meteor;
    public static Image getMeteorImage() { return meteor = lazy(meteor, I + "meteor"); }
    private static Image monsterDie;
    public static Image getMonsterDieImage() { return monsterDie = lazy(monsterDie, I + "monsterdie"); }
    /**
     * GameImages inherits these static getters. GameImages.getObject01Image and
     * ImageAssets.getObject01Image therefore use the same field, so the file loads once.
     */
    private static Image object01;
    public static Image getObject01Image() { return object01 = lazy(object01, I + "object01"); }
    private static Image object02;
    public static Image getObject02Image() { return object02 = lazy(object02, I + "object02"); }
    private static Image object03;
    public static Image getObject03Image() { return object03 = lazy(object03, I + "object03"); }
    private static Image object04;
    public static Image getObject04Image() { return object04 = lazy(object04, I + "object04"); }
    private static Image object05;
    public static Image getObject05Image() { return object05 = lazy(object05, I + "object05"); }
    private static Image object06;
    public static Image getObject06Image() { return object06 = lazy(object06, I + "object06"); }
    private static Image object07;
    public static Image getObject07Image() { return object07 = lazy(object07, I + "object07"); }
    private static Image object08;
    public static Image getObject08Image() { return object08 = lazy(object08, I + "object08"); }
    private static Image object09;
    public static Image getObject09Image() { return object09 = lazy(object09, I + "object09"); }
    private static Image object10;
    public static Image getObject10Image() { return object10 = lazy(object10, I + "object10"); }
    private static Image object11;
    public static Image getObject11Image() { return object11 = lazy(object11, I + "object11"); }
    private static Image object12;
    public static Image getObject12Image() { return object12 = lazy(object12, I + "object12"); }
    private static Image object13;
    public static Image getObject13Image() { return object13 = lazy(object13, I + "object13"); }
    private static Image object15;
    public static Image getObject15Image() { return object15 = lazy(object15, I + "object15"); }
    private static Image object16;
    public static Image getObject16Image() { return object16 = lazy(object16, I + "object16"); }
    private static Image object19;
    public static Image getObject19Image() { return object19 = lazy(object19, I + "object19"); }
    /**
     * oneUp and oneUp1 to oneUp3 are four distinct files; the unnumbered field is not an alias of
     * any numbered one.
     */
    private static Image oneUp1;
    public static Image getOneUp1Image() { return oneUp1 = lazy(oneUp1, I + "oneup1"); }
    private static Image oneUp2;
    public static Image getOneUp2Image() { return oneUp2 = lazy(oneUp2, I + "oneup2"); }
    private static Image oneUp3;
    public static Image getOneUp3Image() { return oneUp3 = lazy(oneUp3, I + "oneup3"); }
    private static Image oneUp;
    public static Image getOneUpImage() { return oneUp = lazy(oneUp, I + "oneup"); }
    private static Image pikeTrap;
    public static Image getPikeTrapImage() { return pikeTrap = lazy(pikeTrap, I + "piketrap"); }
    /**
     * Each player sheet loads on its first request; calling a getter early only moves that load
     * earlier and never loads twice.
     */
    private static Image player1;
    public static Image getPlayer1Image() { return player1 = lazy(player1, I + "player1"); }
    private static Image player2;
    public static Image getPlayer2Image() { return player2 = lazy(player2, I + "player2"); }
    private static Image player3;
    public static Image getPlayer3Image() { return player3 = lazy(player3, I + "player3"); }
    private static Image poisonSkull;
    public static Image getPoisonSkullImage() { return poisonSkull = lazy(poisonSkull, I + "poisonskull"); }
    private static Image remoteBombItem;
    public static Image getRemoteBombItemImage() { return remoteBombItem = lazy(remoteBombItem, I + "remotebombitem"); }
    /**
     * Four calls in a row to a ride getter perform one load and return the same reference four
     * times.
     */
    private static Image ride1;
    public static Image getRide1Image() { return ride1 = lazy(ride1, I + "ride1"); }
    private static Image ride2;
    public static Image getRide2Image() { return ride2 = lazy(ride2, I + "ride2"); }
    private static Image ride3;
    public static Image getRide3Image() { return ride3 = lazy(ride3, I + "ride3"); }
    private static Image ride4;
    public static Image getRide4Image() { return ride4 = lazy(ride4, I + "ride4"); }
    private static Image rightHand;
    public static Image getRightHandImage() { return rightHand = lazy(rightHand, I + "righthand"); }
    private static Image rod;
    public static Image getRodImage() { return rod = lazy(rod, I + "rod"); }
    private static Image smoke;
    public static Image getSmokeImage() { return smoke = lazy(smoke, I + "smoke"); }
    private static Image snake;
    public static Image getSnakeImage() { return snake = lazy(snake, I + "snake"); }
    private static Image snow;
    public static Image getSnowImage() { return snow = lazy(snow, I + "snow"); }
    private static Image speedUp;
    public static Image getSpeedUpImage() { return speedUp = lazy(speedUp, I + "speedup"); }
    /**
     * spikeBombItem and spikeBom read distinct paths, "spikebombitem" and "spikebom". The getter
     * names differ by only a few letters, so check the path when editing.
     */
    private static Image spikeBombItem;
    public static Image getSpikeBombItemImage() { return spikeBombItem = lazy(spikeBombItem, I + "spikebombitem"); }
    private static Image spikeBom;
    public static Image getSpikeBomImage() { return spikeBom = lazy(spikeBom, I + "spikebom"); }
    private static Image stun;
    public static Image getStunImage() { return stun = lazy(stun, I + "stun"); }
    private static Image superFlame;
    public static Image getSuperFlameImage() { return superFlame = lazy(superFlame, I + "superflame"); }
    private static Image target;
    public static Image getTargetImage() { return target = lazy(target, I + "target"); }
    private static Image throughBomb;
    public static Image getThroughBombImage() { return throughBomb = lazy(throughBomb, I + "throughbomb"); }
    private static Image throughWall;
    public static Image getThroughWallImage() { return throughWall = lazy(throughWall, I + "throughwall"); }
    /**
     * timeClock and clock are different files, "timeclock" and "clock", each with its own cache
     * field.
     */
    private static Image timeClock;
    public static Image getTimeClockImage() { return timeClock = lazy(timeClock, I + "timeclock"); }
    private static Image tornado;
    public static Image getTornadoImage() { return tornado = lazy(tornado, I + "tornado"); }
    private static Image typhoon;
    public static Image getTyphoonImage() { return typhoon = lazy(typhoon, I + "typhoon"); }
    /**
     * The five wall sheets load only when asked, so a level using one wall style reads just that
     * file.
     */
    private static Image wallBase;
    public static Image getWallBaseImage() { return wallBase = lazy(wallBase, I + "wallbase"); }
    private static Image wallCave;
    public static Image getWallCaveImage() { return wallCave = lazy(wallCave, I + "wallcave"); }
    private static Image wallForest;
    public static Image getWallForestImage() { return wallForest = lazy(wallForest, I + "wallforest"); }
    private static Image wallIce;
    public static Image getWallIceImage() { return wallIce = lazy(wallIce, I + "wallice"); }
    private static Image wallOcean;
    public static Image getWallOceanImage() { return wallOcean = lazy(wallOcean, I + "wallocean"); }
    /**
     * weapons3 is also reached through getByName: whichever is called first fills this field, and
     * the other returns it without loading.
     */
    private static Image weapons2;
    public static Image getWeapons2Image() { return weapons2 = lazy(weapons2, I + "weapons2"); }
    private static Image weapons3;
    public static Image getWeapons3Image() { return weapons3 = lazy(weapons3, I + "weapons3"); }
    /**
     * These last getters keep the same contract as all above: return the cached sheet when it is
     * set, otherwise load it, store it and return it.
     */
    private static Image win;
    public static Image getWinImage() { return win = lazy(win, I + "win"); }
    private static Image wolf;
    public static Image getWolfImage() { return wolf = lazy(wolf, I + "wolf"); }
}

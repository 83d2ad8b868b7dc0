// Stand-in for Minecraft 1.19.4: the vanilla blocks the mod names, registered under minecraft:<id>.
// Ids: air, water, lava, fire, dirt, farmland, sandstone, jigsaw, nether_wart and nether_portal where
// the mod's own code names them; every other field gets the neutral id block_<number>. STONE, GRASS_BLOCK,
// NETHERRACK and END_STONE are the stand-in's ground blocks (see Level); IRON_ORE and WHEAT the ore and
// crop that the tag placeholders name, GLASS what forge:glass holds.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_60939_(Material.AIR).m_60910_().air()));
    /** WATER */
    public static final Block f_49990_ = register("water", liquid(Material.WATER, 0, () -> Fluids.f_76193_));
    /** LAVA */
    public static final Block f_49991_ = register("lava", liquid(Material.LAVA, 15, () -> Fluids.f_76195_));
    /**
     * Each plain field is a generic Block with stone material and no properties or behaviour of
     * its own, registered as block_<number>; in the game each of these is a distinct block with
     * its own id, class and settings.
     */
    public static final Block f_49992_ = plain(49992);
    public static final Block f_49999_ = plain(49999);
    public static final Block f_50000_ = plain(50000);
    public static final Block f_50001_ = plain(50001);
    public static final Block f_50002_ = plain(50002);
    public static final Block f_50003_ = plain(50003);
    public static final Block f_50004_ = plain(50004);
    public static final Block f_50005_ = plain(50005);
    public static final Block f_50006_ = plain(50006);
    public static final Block f_50007_ = plain(50007);
    public static final Block f_50008_ = plain(50008);
    public static final Block f_50009_ = plain(50009);
    public static final Block f_50010_ = plain(50010);
    public static final Block f_50011_ = plain(50011);
    public static final Block f_50012_ = plain(50012);
    public static final Block f_50013_ = plain(50013);
    public static final Block f_50014_ = plain(50014);
    public static final Block f_50015_ = plain(50015);
    public static final Block f_50034_ = plain(50034);
    public static final Block f_50035_ = plain(50035);
    public static final Block f_50036_ = plain(50036);
    public static final Block f_50041_ = plain(50041);
    public static final Block f_50042_ = plain(50042);
    public static final Block f_50043_ = plain(50043);
    public static final Block f_50044_ = plain(50044);
    public static final Block f_50045_ = plain(50045);
    public static final Block f_50046_ = plain(50046);
    public static final Block f_50047_ = plain(50047);
    public static final Block f_50048_ = plain(50048);
    public static final Block f_50049_ = plain(50049);
    public static final Block f_50050_ = plain(50050);
    public static final Block f_50051_ = plain(50051);
    public static final Block f_50052_ = plain(50052);
    public static final Block f_50053_ = plain(50053);
    public static final Block f_50054_ = plain(50054);
    public static final Block f_50055_ = plain(50055);
    public static final Block f_50058_ = plain(50058);
    public static final Block f_50060_ = plain(50060);
    public static final Block f_50069_ = plain(50069);
    public static final Block f_50070_ = plain(50070);
    public static final Block f_50071_ = plain(50071);
    public static final Block f_50074_ = plain(50074);
    public static final Block f_50075_ = plain(50075);
    public static final Block f_50077_ = plain(50077);
    public static final Block f_50078_ = plain(50078);
    public static final Block f_50080_ = plain(50080);
    /** FIRE */
    public static final Block f_50083_ = register("fire", new BaseFireBlock(Properties.m_60939_(Material.f_76309_).m_60910_().m_60953_(s -> 15), 1.0F) {
    });
    public static final Block f_50084_ = plain(50084);
    public static final Block f_50086_ = plain(50086);
    public static final Block f_50090_ = plain(50090);
    /** FARMLAND */
    public static final Block f_50093_ = register("farmland", new Block(Properties.m_60939_(Material.STONE)));
    public static final Block f_50096_ = plain(50096);
    public static final Block f_50097_ = plain(50097);
    public static final Block f_50098_ = plain(50098);
    public static final Block f_50099_ = plain(50099);
    public static final Block f_50100_ = plain(50100);
    public static final Block f_50101_ = plain(50101);
    public static final Block f_50102_ = plain(50102);
    public static final Block f_50103_ = plain(50103);
    public static final Block f_50104_ = plain(50104);
    public static final Block f_50105_ = plain(50105);
    public static final Block f_50106_ = plain(50106);
    public static final Block f_50107_ = plain(50107);
    public static final Block f_50108_ = plain(50108);
    public static final Block f_50109_ = plain(50109);
    public static final Block f_50111_ = plain(50111);
    public static final Block f_50112_ = plain(50112);
    public static final Block f_50113_ = plain(50113);
    public static final Block f_50114_ = plain(50114);
    public static final Block f_50115_ = plain(50115);
    public static final Block f_50116_ = plain(50116);
    public static final Block f_50117_ = plain(50117);
    public static final Block f_50118_ = plain(50118);
    public static final Block f_50119_ = plain(50119);
    public static final Block f_50120_ = plain(50120);
    public static final Block f_50121_ = plain(50121);
    /** the snow that a Blizzard lays: as in the game, only the right tool (a shovel) gets its drop */
    public static final Block f_50125_ = register("block_50125", new Block(Properties.m_60939_(Material.STONE).m_60999_()));
    public static final Block f_50126_ = plain(50126);
    public static final Block f_50128_ = plain(50128);
    public static final Block f_50130_ = plain(50130);
    public static final Block f_50132_ = plain(50132);
    public static final Block f_50133_ = plain(50133);
    public static final Block f_50137_ = plain(50137);
    /** NETHER_PORTAL: no collision, so entities get inside it (the mod's portal blocks copy it) */
    public static final Block f_50142_ = register("nether_portal", new NetherPortalBlock(Properties.m_60939_(Material.PORTAL).m_60910_()));
    public static final Block f_50143_ = plain(50143);
    public static final Block f_50144_ = plain(50144);
    public static final Block f_50183_ = plain(50183);
    public static final Block f_50186_ = plain(50186);
    public static final Block f_50187_ = plain(50187);
    public static final Block f_50188_ = plain(50188);
    public static final Block f_50189_ = plain(50189);
    public static final Block f_50190_ = plain(50190);
    public static final Block f_50191_ = plain(50191);
    public static final Block f_50192_ = plain(50192);
    public static final Block f_50195_ = plain(50195);
    public static final Block f_50197_ = plain(50197);
    /** NETHER_WART */
    public static final Block f_50200_ = register("nether_wart", new NetherWartBlock(Properties.m_60939_(Material.f_76297_).m_60910_()));
    public static final Block f_50262_ = plain(50262);
    public static final Block f_50264_ = plain(50264);
    public static final Block f_50268_ = plain(50268);
    public static final Block f_50269_ = plain(50269);
    public static final Block f_50270_ = plain(50270);
    public static final Block f_50271_ = plain(50271);
    public static final Block f_50330_ = plain(50330);
    public static final Block f_50335_ = plain(50335);
    public static final Block f_50336_ = plain(50336);
    public static final Block f_50337_ = plain(50337);
    public static final Block f_50338_ = plain(50338);
    public static final Block f_50339_ = plain(50339);
    public static final Block f_50340_ = plain(50340);
    public static final Block f_50341_ = plain(50341);
    public static final Block f_50342_ = plain(50342);
    public static final Block f_50343_ = plain(50343);
    public static final Block f_50344_ = plain(50344);
    public static final Block f_50345_ = plain(50345);
    public static final Block f_50346_ = plain(50346);
    public static final Block f_50347_ = plain(50347);
    public static final Block f_50348_ = plain(50348);
    public static final Block f_50349_ = plain(50349);
    public static final Block f_50350_ = plain(50350);
    public static final Block f_50351_ = plain(50351);
    public static final Block f_50352_ = plain(50352);
    public static final Block f_50353_ = plain(50353);
    public static final Block f_50355_ = plain(50355);
    public static final Block f_50356_ = plain(50356);
    public static final Block f_50357_ = plain(50357);
    public static final Block f_50358_ = plain(50358);
    public static final Block f_50359_ = plain(50359);
    public static final Block f_50360_ = plain(50360);
    public static final Block f_50372_ = plain(50372);
    public static final Block f_50373_ = plain(50373);
    public static final Block f_50398_ = plain(50398);
    public static final Block f_50399_ = plain(50399);
    public static final Block f_50400_ = plain(50400);
    public static final Block f_50401_ = plain(50401);
    public static final Block f_50402_ = plain(50402);
    public static final Block f_50403_ = plain(50403);
    public static final Block f_50440_ = plain(50440);
    public static final Block f_50454_ = plain(50454);
    /** SANDSTONE */
    public static final Block f_50471_ = register("sandstone", new Block(Properties.m_60939_(Material.STONE)));
    public static final Block f_50474_ = plain(50474);
    public static final Block f_50475_ = plain(50475);
    public static final Block f_50476_ = plain(50476);
    public static final Block f_50477_ = plain(50477);
    public static final Block f_50478_ = plain(50478);
    public static final Block f_50479_ = plain(50479);
    public static final Block f_50480_ = plain(50480);
    public static final Block f_50481_ = plain(50481);
    public static final Block f_50482_ = plain(50482);
    public static final Block f_50483_ = plain(50483);
    public static final Block f_50491_ = plain(50491);
    /** DIRT */
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_60939_(Material.STONE)));
    public static final Block f_50546_ = plain(50546);
    public static final Block f_50571_ = plain(50571);
    public static final Block f_50577_ = plain(50577);
    public static final Block f_50599_ = plain(50599);
    public static final Block f_50616_ = plain(50616);
    public static final Block f_50624_ = plain(50624);
    public static final Block f_50626_ = plain(50626);
    public static final Block f_50627_ = plain(50627);
    public static final Block f_50652_ = plain(50652);
    public static final Block f_50653_ = plain(50653);
    public static final Block f_50654_ = plain(50654);
    public static final Block f_50655_ = plain(50655);
    /** JIGSAW */
    public static final Block f_50678_ = register("jigsaw", new JigsawBlock(Properties.m_60939_(Material.STONE)));
    public static final Block f_50685_ = plain(50685);
    public static final Block f_50693_ = plain(50693);
    public static final Block f_50704_ = plain(50704);
    public static final Block f_50705_ = plain(50705);
    public static final Block f_50715_ = plain(50715);
    public static final Block f_50716_ = plain(50716);
    public static final Block f_50717_ = plain(50717);
    public static final Block f_50718_ = plain(50718);
    public static final Block f_50733_ = plain(50733);
    public static final Block f_50741_ = plain(50741);
    public static final Block f_50742_ = plain(50742);
    public static final Block f_50743_ = plain(50743);
    public static final Block f_50744_ = plain(50744);
    public static final Block f_50745_ = plain(50745);
    public static final Block f_152470_ = plain(152470);
    public static final Block f_152471_ = plain(152471);
    public static final Block f_152475_ = plain(152475);
    public static final Block f_152481_ = plain(152481);
    public static final Block f_152490_ = plain(152490);
    public static final Block f_152499_ = plain(152499);
    public static final Block f_152538_ = plain(152538);
    public static final Block f_152539_ = plain(152539);
    public static final Block f_152540_ = plain(152540);
    public static final Block f_152541_ = plain(152541);
    public static final Block f_152542_ = plain(152542);
    public static final Block f_152545_ = plain(152545);
    public static final Block f_152546_ = plain(152546);
    public static final Block f_152547_ = plain(152547);
    public static final Block f_152548_ = plain(152548);
    public static final Block f_152550_ = plain(152550);
    public static final Block f_152551_ = plain(152551);
    public static final Block f_220832_ = plain(220832);
    public static final Block f_220833_ = plain(220833);
    public static final Block f_220834_ = plain(220834);
    public static final Block f_220835_ = plain(220835);
    public static final Block f_220836_ = plain(220836);
    public static final Block f_220837_ = plain(220837);
    public static final Block f_220838_ = plain(220838);
    public static final Block f_220848_ = plain(220848);
    public static final Block f_220850_ = plain(220850);
    public static final Block f_220851_ = plain(220851);
    public static final Block f_220852_ = plain(220852);
    public static final Block f_220855_ = plain(220855);
    public static final Block f_220865_ = plain(220865);
    public static final Block f_243755_ = plain(243755);
    public static final Block f_244004_ = plain(244004);
    public static final Block f_244193_ = plain(244193);
    public static final Block f_244230_ = plain(244230);
    public static final Block f_244313_ = plain(244313);
    public static final Block f_244477_ = plain(244477);
    public static final Block f_244489_ = plain(244489);
    public static final Block f_244641_ = plain(244641);
    public static final Block f_256740_ = plain(256740);
    public static final Block f_256831_ = plain(256831);
    public static final Block f_271115_ = plain(271115);
    public static final Block f_271145_ = plain(271145);
    public static final Block f_271170_ = plain(271170);
    public static final Block f_271206_ = plain(271206);
    public static final Block f_271219_ = plain(271219);
    public static final Block f_271274_ = plain(271274);
    public static final Block f_271301_ = plain(271301);
    public static final Block f_271304_ = plain(271304);
    public static final Block f_271326_ = plain(271326);
    public static final Block f_271348_ = plain(271348);
    public static final Block f_271445_ = plain(271445);
    public static final Block STONE = register("stone", new Block(Properties.m_60939_(Material.STONE).m_60999_()));
    /** The game's ore and crop that the stand-in's tag placeholders name (forge:ores, minecraft:crops). */
    public static final Block IRON_ORE = register("iron_ore", new Block(Properties.m_60939_(Material.STONE).m_60999_()));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.m_60939_(Material.f_76297_).m_60910_()));
    /**
     * Grass, netherrack and end stone are plain blocks here, so this grass has no snowy property
     * and never spreads, unlike the game's grass block.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_60939_(Material.STONE)));
    public static final Block NETHERRACK = register("netherrack", new Block(Properties.m_60939_(Material.STONE)));
    public static final Block END_STONE = register("end_stone", new Block(Properties.m_60939_(Material.STONE)));
    public static final Block GLASS = register("glass", new HalfTransparentBlock(Properties.m_60939_(Material.f_76275_)));

    private static Block plain(int number) {
        return register("block_" + number, new Block(Properties.m_60939_(Material.STONE)));
    }

    private static Block register(String id, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", id), block);
    }

    /** A fluid's block: no collision, its fluid state comes from the fluid. */
    private static Block liquid(Material material, int light, Supplier<FlowingFluid> fluid) {
        // Unlike the game's LiquidBlock, this block has no level property and no flow behaviour,
        // so every state of it gives the fluid's one default state rather than a state that
        // follows the block's level.
        return new Block(Properties.m_60939_(material).m_60910_().m_60953_(s -> light)) {
            @Override
            public FluidState m_5888_(BlockState state) {
                return fluid.get().defaultFluidState();
            }
        };
    }
}

// Stand-in for Minecraft 1.19.4: the vanilla blocks the mod names, registered under minecraft:<id>.
// Ids: air, water, lava, fire, dirt, farmland, sandstone, jigsaw and nether_wart where the mod's own
// code names them; every other field gets the neutral id block_<number>. STONE, GRASS_BLOCK,
// NETHERRACK and END_STONE are the stand-in's ground blocks (see Level).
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
    public static final Block f_49992_ = register("block_49992", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_49999_ = register("block_49999", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50000_ = register("block_50000", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50001_ = register("block_50001", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50002_ = register("block_50002", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50003_ = register("block_50003", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50004_ = register("block_50004", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50005_ = register("block_50005", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50006_ = register("block_50006", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50007_ = register("block_50007", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50008_ = register("block_50008", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50009_ = register("block_50009", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50010_ = register("block_50010", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50011_ = register("block_50011", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50012_ = register("block_50012", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50013_ = register("block_50013", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50014_ = register("block_50014", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50015_ = register("block_50015", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50034_ = register("block_50034", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50035_ = register("block_50035", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50036_ = register("block_50036", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50041_ = register("block_50041", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50042_ = register("block_50042", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50043_ = register("block_50043", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50044_ = register("block_50044", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50045_ = register("block_50045", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50046_ = register("block_50046", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50047_ = register("block_50047", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50048_ = register("block_50048", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50049_ = register("block_50049", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50050_ = register("block_50050", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50051_ = register("block_50051", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50052_ = register("block_50052", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50053_ = register("block_50053", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50054_ = register("block_50054", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50055_ = register("block_50055", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50058_ = register("block_50058", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50060_ = register("block_50060", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50069_ = register("block_50069", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50070_ = register("block_50070", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50071_ = register("block_50071", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50074_ = register("block_50074", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50075_ = register("block_50075", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50077_ = register("block_50077", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50078_ = register("block_50078", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50080_ = register("block_50080", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    /** FIRE */
    public static final Block f_50083_ = register("fire", new BaseFireBlock(Properties.m_60939_(Material.f_76309_).m_60910_().m_60966_().m_60953_(s -> 15), 1.0F) {
    });
    public static final Block f_50084_ = register("block_50084", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50086_ = register("block_50086", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50090_ = register("block_50090", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    /** FARMLAND */
    public static final Block f_50093_ = register("farmland", new Block(Properties.m_60939_(Material.STONE).strength(0.6F)));
    public static final Block f_50096_ = register("block_50096", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50097_ = register("block_50097", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50098_ = register("block_50098", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50099_ = register("block_50099", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50100_ = register("block_50100", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50101_ = register("block_50101", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50102_ = register("block_50102", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50103_ = register("block_50103", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50104_ = register("block_50104", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50105_ = register("block_50105", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50106_ = register("block_50106", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50107_ = register("block_50107", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50108_ = register("block_50108", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50109_ = register("block_50109", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50111_ = register("block_50111", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50112_ = register("block_50112", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50113_ = register("block_50113", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50114_ = register("block_50114", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50115_ = register("block_50115", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50116_ = register("block_50116", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50117_ = register("block_50117", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50118_ = register("block_50118", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50119_ = register("block_50119", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50120_ = register("block_50120", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50121_ = register("block_50121", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50125_ = register("block_50125", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50126_ = register("block_50126", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50128_ = register("block_50128", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50130_ = register("block_50130", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50132_ = register("block_50132", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50133_ = register("block_50133", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50137_ = register("block_50137", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50142_ = register("block_50142", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50143_ = register("block_50143", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50144_ = register("block_50144", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50183_ = register("block_50183", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50186_ = register("block_50186", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50187_ = register("block_50187", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50188_ = register("block_50188", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50189_ = register("block_50189", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50190_ = register("block_50190", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50191_ = register("block_50191", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50192_ = register("block_50192", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50195_ = register("block_50195", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50197_ = register("block_50197", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    /** NETHER_WART */
    public static final Block f_50200_ = register("nether_wart", new NetherWartBlock(Properties.m_60939_(Material.f_76297_).m_60910_()));
    public static final Block f_50262_ = register("block_50262", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50264_ = register("block_50264", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50268_ = register("block_50268", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50269_ = register("block_50269", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50270_ = register("block_50270", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50271_ = register("block_50271", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50330_ = register("block_50330", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50335_ = register("block_50335", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50336_ = register("block_50336", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50337_ = register("block_50337", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50338_ = register("block_50338", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50339_ = register("block_50339", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50340_ = register("block_50340", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50341_ = register("block_50341", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50342_ = register("block_50342", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50343_ = register("block_50343", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50344_ = register("block_50344", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50345_ = register("block_50345", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50346_ = register("block_50346", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50347_ = register("block_50347", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50348_ = register("block_50348", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50349_ = register("block_50349", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50350_ = register("block_50350", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50351_ = register("block_50351", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50352_ = register("block_50352", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50353_ = register("block_50353", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50355_ = register("block_50355", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50356_ = register("block_50356", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50357_ = register("block_50357", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50358_ = register("block_50358", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50359_ = register("block_50359", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50360_ = register("block_50360", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50372_ = register("block_50372", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50373_ = register("block_50373", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50398_ = register("block_50398", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50399_ = register("block_50399", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50400_ = register("block_50400", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50401_ = register("block_50401", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50402_ = register("block_50402", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50403_ = register("block_50403", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50440_ = register("block_50440", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50454_ = register("block_50454", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    /** SANDSTONE */
    public static final Block f_50471_ = register("sandstone", new Block(Properties.m_60939_(Material.STONE).strength(0.8F)));
    public static final Block f_50474_ = register("block_50474", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50475_ = register("block_50475", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50476_ = register("block_50476", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50477_ = register("block_50477", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50478_ = register("block_50478", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50479_ = register("block_50479", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50480_ = register("block_50480", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50481_ = register("block_50481", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50482_ = register("block_50482", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50483_ = register("block_50483", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50491_ = register("block_50491", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    /** DIRT */
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_60939_(Material.STONE).strength(0.5F)));
    public static final Block f_50546_ = register("block_50546", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50571_ = register("block_50571", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50577_ = register("block_50577", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50599_ = register("block_50599", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50616_ = register("block_50616", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50624_ = register("block_50624", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50626_ = register("block_50626", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50627_ = register("block_50627", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50652_ = register("block_50652", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50653_ = register("block_50653", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50654_ = register("block_50654", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50655_ = register("block_50655", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    /** JIGSAW */
    public static final Block f_50678_ = register("jigsaw", new JigsawBlock(Properties.m_60939_(Material.STONE).m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_50685_ = register("block_50685", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50693_ = register("block_50693", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50704_ = register("block_50704", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50705_ = register("block_50705", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50715_ = register("block_50715", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50716_ = register("block_50716", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50717_ = register("block_50717", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50718_ = register("block_50718", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50733_ = register("block_50733", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50741_ = register("block_50741", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50742_ = register("block_50742", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50743_ = register("block_50743", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50744_ = register("block_50744", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_50745_ = register("block_50745", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152470_ = register("block_152470", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152471_ = register("block_152471", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152475_ = register("block_152475", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152481_ = register("block_152481", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152490_ = register("block_152490", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152499_ = register("block_152499", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152538_ = register("block_152538", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152539_ = register("block_152539", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152540_ = register("block_152540", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152541_ = register("block_152541", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152542_ = register("block_152542", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152545_ = register("block_152545", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152546_ = register("block_152546", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152547_ = register("block_152547", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152548_ = register("block_152548", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152550_ = register("block_152550", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_152551_ = register("block_152551", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220832_ = register("block_220832", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220833_ = register("block_220833", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220834_ = register("block_220834", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220835_ = register("block_220835", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220836_ = register("block_220836", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220837_ = register("block_220837", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220838_ = register("block_220838", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220848_ = register("block_220848", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220850_ = register("block_220850", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220851_ = register("block_220851", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220852_ = register("block_220852", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220855_ = register("block_220855", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_220865_ = register("block_220865", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_243755_ = register("block_243755", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_244004_ = register("block_244004", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_244193_ = register("block_244193", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_244230_ = register("block_244230", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_244313_ = register("block_244313", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_244477_ = register("block_244477", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_244489_ = register("block_244489", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_244641_ = register("block_244641", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_256740_ = register("block_256740", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_256831_ = register("block_256831", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271115_ = register("block_271115", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271145_ = register("block_271145", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271170_ = register("block_271170", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271206_ = register("block_271206", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271219_ = register("block_271219", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271274_ = register("block_271274", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271301_ = register("block_271301", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271304_ = register("block_271304", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271326_ = register("block_271326", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271348_ = register("block_271348", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block f_271445_ = register("block_271445", new Block(Properties.m_60939_(Material.STONE).strength(1.5F)));
    public static final Block STONE = register("stone", new Block(Properties.m_60939_(Material.STONE).m_60913_(1.5F, 6.0F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_60939_(Material.STONE).strength(0.6F)));
    public static final Block NETHERRACK = register("netherrack", new Block(Properties.m_60939_(Material.STONE).strength(0.4F)));
    public static final Block END_STONE = register("end_stone", new Block(Properties.m_60939_(Material.STONE).m_60913_(3.0F, 9.0F)));

    private static Block register(String id, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", id), block);
    }

    /** A fluid's block: no collision, its fluid state comes from the fluid. */
    private static Block liquid(Material material, int light, Supplier<FlowingFluid> fluid) {
        return new Block(Properties.m_60939_(material).m_60910_().strength(100.0F).m_60953_(s -> light)) {
            @Override
            public FluidState m_5888_(BlockState state) {
                return fluid.get().defaultFluidState();
            }
        };
    }
}

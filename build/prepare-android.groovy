// Build step at generate-sources (gmavenplus): what the Android Gradle plugin would do, done by hand.
//  1. lays the sources that compile into target/src-main (every source but those the backlog lists);
//  2. unzips each AAR's classes.jar and libs/*.jar onto the class path and collects its res/;
//  3. links src/main/res with the AARs' res by Debian's aapt: the app's R, an R per AAR package,
//     target/resources.ap_ and the test_config.properties through which Robolectric finds them.
import java.nio.file.Files
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def base = project.basedir
def target = new File(project.build.directory)
def appPackage = project.properties['app.package']

// 1. Sources
def backlog = new File(session.userProperties['backlog.file'] ?: project.properties['backlog.file']).readLines()*.trim()
        .findAll { it && !it.startsWith('#') } as Set
def srcDir = new File(base, 'src/main/java')
def srcMain = new File(target, 'src-main')
srcMain.deleteDir()
srcDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = base.toPath().relativize(f.toPath()).toString()
    if (backlog.contains(rel)) return
    def dest = new File(srcMain, srcDir.toPath().relativize(f.toPath()).toString())
    dest.parentFile.mkdirs()
    Files.createSymbolicLink(dest.toPath(), f.toPath())
}

// 2. AARs
def unzip = { InputStream input, File dest ->
    def zip = new ZipInputStream(input)
    for (def e = zip.nextEntry; e != null; e = zip.nextEntry) {
        if (e.directory || e.name.startsWith('META-INF/') && e.name =~ /\.(SF|RSA|DSA)$/) continue
        def out = new File(dest, e.name)
        out.parentFile.mkdirs()
        out.withOutputStream { it << zip }
    }
}
def aarRoot = new File(target, 'aar')
def libraries = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def classesDir = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def stamp = new File(dir, '.stamp')
    def zip = new ZipFile(a.file)
    def manifest = zip.getEntry('AndroidManifest.xml')
    def pkg = manifest ? (zip.getInputStream(manifest).text =~ /package="([^"]+)"/)[0][1] : null
    if (!stamp.exists() || stamp.text != a.file.path + classesDir.path) {
        dir.deleteDir()
        dir.mkdirs()
        zip.entries().each { e ->
            if (e.directory) return
            if (e.name == 'classes.jar' || e.name ==~ /libs\/[^\/]+\.jar/) {
                unzip(zip.getInputStream(e), classesDir)
            } else if (e.name.startsWith('res/') || e.name == 'R.txt') {
                def out = new File(dir, e.name)
                out.parentFile.mkdirs()
                def text = zip.getInputStream(e).bytes
                if (e.name.endsWith('.xml')) {
                    // aapt v1 refuses three things that newer tools accept
                    def xml = new String(text, 'UTF-8')
                    xml = xml.replaceAll(/<id name=("[^"]+")\s*\/>/, '<item type="id" name=$1/>')
                    xml = xml.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    xml = xml.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
                    if (!e.name.startsWith('res/values')) xml = xml.replace('"@id/', '"@+id/')
                    text = xml.getBytes('UTF-8')
                }
                out.bytes = text
            }
        }
        stamp.text = a.file.path + classesDir.path
    }
    zip.close()
    if (pkg && new File(dir, 'res').exists()) libraries << [pkg: pkg, dir: dir]
}

// 3. Resources
def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-S', new File(base, 'src/main/res').path]
libraries.each { cmd += ['-S', new File(it.dir, 'res').path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-J', gen.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', target.path]
def proc = cmd.execute()
def output = new StringBuffer()
proc.consumeProcessOutput(output, output)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + output)

// One R per AAR package, with the ids that aapt gave the app
def symbols = [:]
new File(target, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) symbols["${m[0][2]} ${m[0][3]}"] = [kind: m[0][1], value: m[0][4]]
}
def packages = [:].withDefault { new TreeSet<String>() }
libraries.findAll { it.pkg != appPackage && new File(it.dir, 'R.txt').exists() }.each { lib ->
    new File(lib.dir, 'R.txt').eachLine { line ->
        def parts = line.split(' ', 4)
        if (parts.length == 4) packages[lib.pkg] << "${parts[1]} ${parts[2]}".toString()
    }
}
packages.each { pkg, entries ->
    def byType = entries.groupBy { it.split(' ')[0] }
    def src = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, names ->
        src << "    public static final class ${type} {\n"
        names.each { key ->
            def s = symbols[key]
            if (s == null) return
            def name = key.split(' ')[1]
            if (s.kind == 'int[]') src << "        public static final int[] ${name} = ${s.value};\n"
            else src << "        public static final int ${name} = ${s.value};\n"
        }
        src << "    }\n"
    }
    src << "}\n"
    def file = new File(gen, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = src.toString()
}

// Robolectric finds the app's resources through this file on the test class path
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${new File(target, 'resources.ap_').path}
android_custom_package=${appPackage}
"""

#!/usr/bin/env python3
"""Writes res/layout/<name>.xml for every R.layout the code names, holding the views its users look up:
existing ViewBinding classes (root type, ids and types exactly), ButterKnife *_ViewBinding classes,
@BindView fields, findViewById casts and adapter-holder calls (setText -> TextView, ...).
usage: gen_layouts.py <src/main/java> <res dir>"""
import os, re, sys
sys.path.insert(0, os.path.dirname(__file__))
from collect_r import strip_comments

SRC, RES = sys.argv[1], sys.argv[2]
FRAMEWORK = {  # simple name -> tag usable in XML
    'View': 'View', 'TextView': 'TextView', 'ImageView': 'ImageView', 'Button': 'Button', 'EditText': 'EditText',
    'CheckBox': 'CheckBox', 'RadioButton': 'RadioButton', 'RadioGroup': 'RadioGroup', 'ProgressBar': 'ProgressBar',
    'SeekBar': 'SeekBar', 'ScrollView': 'ScrollView', 'HorizontalScrollView': 'HorizontalScrollView',
    'LinearLayout': 'LinearLayout', 'RelativeLayout': 'RelativeLayout', 'FrameLayout': 'FrameLayout',
    'ImageButton': 'ImageButton', 'ListView': 'ListView', 'GridView': 'GridView', 'ViewFlipper': 'ViewFlipper',
    'Space': 'Space', 'Switch': 'Switch', 'ToggleButton': 'ToggleButton', 'VideoView': 'VideoView',
    'ViewStub': 'ViewStub', 'SurfaceView': 'SurfaceView', 'TextureView': 'TextureView', 'ViewGroup': 'FrameLayout',
    'WebView': 'WebView', 'RatingBar': 'RatingBar', 'CheckedTextView': 'CheckedTextView',
    'AdapterViewFlipper': 'AdapterViewFlipper', 'TableLayout': 'TableLayout', 'GridLayout': 'GridLayout',
    'ViewAnimator': 'ViewAnimator', 'ViewSwitcher': 'ViewSwitcher', 'TextSwitcher': 'TextSwitcher',
    'ImageSwitcher': 'ImageSwitcher', 'Chronometer': 'Chronometer', 'CompoundButton': 'CheckBox',
}
HELPER_TYPES = {'setText': 'TextView', 'setTextColor': 'TextView', 'setTextSize': 'TextView', 'setHint': 'TextView',
                'setImageResource': 'ImageView', 'setImageUrl': 'ImageView', 'setImageBitmap': 'ImageView',
                'setImageDrawable': 'ImageView', 'setChecked': 'CheckBox', 'setProgress': 'ProgressBar',
                'setMax': 'ProgressBar', 'setRating': 'RatingBar', 'setTypeface': 'TextView', 'linkify': 'TextView'}

files = {}
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')) and not f.startswith('R$'):
            p = os.path.join(d, f)
            files[os.path.relpath(p, SRC)] = strip_comments(open(p, encoding='utf-8').read())

def imports_of(s):
    m = {}
    for imp in re.findall(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?', s, re.M):
        full = imp[0] if isinstance(imp, tuple) else imp
        m[full.split('.')[-1]] = full
    return m
def package_of(s):
    m = re.search(r'^\s*package\s+([\w.]+)', s, re.M); return m.group(1) if m else ''

all_classes = {os.path.splitext(k)[0].replace('/', '.') for k in files}
def resolve(t, s):
    t = t.strip().split('<')[0]
    if '.' in t and t[0].islower(): return t
    if '.' in t:  # Outer.Inner
        outer, inner = t.split('.', 1)
        r = resolve(outer, s); return r + '$' + inner.replace('.', '$') if r else None
    imps = imports_of(s)
    if t in imps: return imps[t]
    pkg = package_of(s)
    if f'{pkg}.{t}' in all_classes: return f'{pkg}.{t}'
    if t in FRAMEWORK: return 'android.widget.' + t  # marker; tag from FRAMEWORK
    return None

def tag_of(fq):
    if fq is None: return 'View'
    simple = fq.split('.')[-1]
    if fq.startswith(('android.widget.', 'android.view.', 'android.webkit.')) and simple in FRAMEWORK:
        return FRAMEWORK[simple]
    return fq

# ---- ids per (file, position) with a type and a priority
ID_RE = r'(?:(?:butterknife|com\.leeyee\.cwbl)\.)?R\.id\.`?(\w+)`?'
def id_uses(rel, s):
    """yields (pos, id, tag, prio, kind) kind: 'main' | 'holder' | 'near'"""
    out = []
    for m in re.finditer(r'Utils\.find(?:Required|Optional)ViewAsType\(\s*\w+,\s*' + ID_RE + r',[^;]*?,\s*([\w.]+)\.class', s):
        out.append((m.start(), m.group(1), tag_of(resolve(m.group(2), s)), 3, 'main'))
    for m in re.finditer(r'Utils\.castView\(\s*\w+,\s*' + ID_RE + r',[^;]*?,\s*([\w.]+)\.class', s):
        out.append((m.start(), m.group(1), tag_of(resolve(m.group(2), s)), 3, 'main'))
    for m in re.finditer(r'Utils\.find(?:Required|Optional)View\(\s*\w+,\s*' + ID_RE, s):
        out.append((m.start(), m.group(1), 'View', 0, 'main'))
    for m in re.finditer(r'@BindView\(\s*' + ID_RE + r'\s*\)\s*(?:@\w+\s*)*(?:public|protected|private)?\s*([\w.<>]+)\s+\w+\s*;', s):
        out.append((m.start(), m.group(1), tag_of(resolve(m.group(2), s)), 3, 'main'))
    for m in re.finditer(r'@OnClick\(\s*\{?([^)]*)\}?\s*\)', s):
        for i in re.findall(ID_RE, m.group(1)):
            out.append((m.start(), i, 'View', 0, 'main'))
    # casts: (T) x.findViewById(R.id.a) / (T) holder.getView(R.id.a)
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*[\w.()]*?(findViewById|getView|findChildViewById)\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(3), tag_of(resolve(m.group(1), s)), 3, 'holder' if m.group(2) == 'getView' else 'near'))
    # Java: T v = x.findViewById(R.id.a);  Kotlin: val v: T = x.findViewById(R.id.a)
    for m in re.finditer(r'(?:\b([A-Z][\w.]*)\s+\w+|\w+\s*:\s*([A-Z][\w.]*)\??)\s*=\s*[\w.()]*?(findViewById|getView)\(\s*' + ID_RE, s):
        t = m.group(1) or m.group(2)
        out.append((m.start(), m.group(4), tag_of(resolve(t, s)), 3, 'holder' if m.group(3) == 'getView' else 'near'))
    # x = y.findViewById(R.id.a) with x declared elsewhere in the file (Java field, Kotlin property)
    for m in re.finditer(r'(?<![\w.])(?:this\.)?(\w+)\s*=\s*(?:\w+\.)*findViewById\(\s*' + ID_RE, s):
        name = m.group(1)
        d = re.search(r'(?:var|val)\s+' + name + r'\s*:\s*([A-Z][\w.]*)', s) \
            or re.search(r'(?<![\w.])([A-Z][\w.]*)(?:<[^>]*>)?\s+' + name + r'\s*[;=,)]', s)
        if d: out.append((m.start(), m.group(2), tag_of(resolve(d.group(1), s)), 3, 'near'))
    # generics: findViewById<T>(R.id.a), holder.getView<T>(R.id.a), holder.<T>getView(R.id.a)
    for m in re.finditer(r'(findViewById|getView)\s*<\s*([A-Z][\w.]*)\s*>\s*\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(3), tag_of(resolve(m.group(2), s)), 3, 'holder' if m.group(1) == 'getView' else 'near'))
    for m in re.finditer(r'<\s*([A-Z][\w.]*)\s*>\s*(getView|findViewById)\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(3), tag_of(resolve(m.group(1), s)), 3, 'holder' if m.group(2) == 'getView' else 'near'))
    # Kotlin: findViewById(R.id.a) as T
    for m in re.finditer(r'(findViewById|getView)\(\s*' + ID_RE + r'\s*\)\s*as\??\s*([A-Z][\w.]*)', s):
        out.append((m.start(), m.group(2), tag_of(resolve(m.group(3), s)), 3, 'holder' if m.group(1) == 'getView' else 'near'))
    # fragment containers
    for m in re.finditer(r'(?:\.(?:replace|add)|new FragmentHost)\(\s*(?:\w+\s*,\s*)?' + ID_RE, s):
        out.append((m.start(), m.group(1), 'FrameLayout', 2, 'main'))
    # a fragment declared in the layout: (F) getSupportFragmentManager().findFragmentById(R.id.a)
    for m in re.finditer(r'\(\s*([A-Z]\w*)\s*\)\s*[\w.]*?(?:get(?:Support|Child)FragmentManager\(\)|FragmentManager)\s*\.findFragmentById\(\s*' + ID_RE, s):
        fq = resolve(m.group(1), s)
        if fq: out.append((m.start(), m.group(2), 'fragment:' + fq, 4, 'main'))
    # holder-style helpers: x.setText(R.id.a, ...)
    for m in re.finditer(r'\.(\w+)\(\s*' + ID_RE, s):
        meth = m.group(1)
        if meth in ('findViewById', 'replace', 'add', 'getView', 'findChildViewById', 'getString', 'castView'): continue
        if meth.startswith('find'): continue
        out.append((m.start(), m.group(2), HELPER_TYPES.get(meth, 'View'), 1, 'holder'))
    for m in re.finditer(r'findViewById\(\s*' + ID_RE, s):
        out.append((m.start(), m.group(1), 'View', 0, 'near'))
    for m in re.finditer(r'(?<![\w.])' + ID_RE, s):  # anything else
        out.append((m.start(), m.group(1), 'View', -1, 'near'))
    return out

MAIN_CTX = re.compile(r'(getContentView|getLayoutId|setContentView|onCreateView|layoutRes|getLayoutRes|return)\W*$')
def layout_uses(s):
    out = []
    for m in re.finditer(r'(?<![\w.])(?:com\.leeyee\.cwbl\.)?R\.layout\.`?(\w+)`?', s):
        pre = s[max(0, m.start() - 300):m.start()]
        main = bool(re.search(r'(getContentView|getLayoutId|setContentView|getLayoutRes)\s*\(\s*\)\s*[:\w\s]*\{?\s*(return\s*)?$', pre)
                    or re.search(r'setContentView\(\s*$', pre)
                    or (re.search(r'onCreateView', pre) and re.search(r'inflate\(\s*$', pre)))
        out.append((m.start(), m.group(1), main))
    return out

# ChooseStyleDialog.getLayoutId() returns the literal 0x7f0c00a2, pinned in public.xml to this layout
MAIN_OVERRIDE = {'com/talrera/module/dolls/ChooseStyleDialog': 'dialog_choose_style'}
conflicts = set()
# classes missing from the first commit whose *_ViewBinding exists: a layout for the class to name
ORPHAN_LAYOUTS = {'com/talrera/module/main/LoginActivity': 'ac_login',
                  'com/talrera/module/main/WebViewKeFuActivity': 'ac_web_view_kefu',
                  'com/talrera/dialog/QuickRechargeDialog': 'dialog_quick_recharge',
                  'com/talrera/module/common/CouponDialog': 'dialog_coupon'}
layouts = {}  # name -> {id: (prio, tag)}
order = {}    # name -> [ids in first-seen order]
def add(lay, i, tag, prio):
    d = layouts.setdefault(lay, {}); o = order.setdefault(lay, [])
    if i not in d: d[i] = (prio, tag); o.append(i); return
    p0, t0 = d[i]
    if prio >= 1 and p0 >= 1 and tag != t0 and 'View' not in (tag, t0):
        conflicts.add((lay, i, t0, tag))
    better = prio > p0 or (prio == p0 and t0 == 'View' and tag != 'View') \
        or (prio == p0 and '.' in tag and tag.split('.')[-1] != t0 and '.' not in t0 and tag != t0 and not tag.startswith('androidx.'))
    if prio < p0 and t0 == 'View' and tag != 'View': better = True
    if better: d[i] = (max(prio, p0), tag)

# group files into classes: X_ViewBinding -> X; WaWaFragment.N -> WaWaFragment
groups = {}
for rel, s in files.items():
    base = os.path.splitext(rel)[0]
    base = re.sub(r'_ViewBinding$', '', base); base = re.sub(r'\.\d+$', '', base)
    groups.setdefault(base, []).append(rel)

binding_layouts = {}
for rel, s in files.items():
    if '/databinding/' not in rel or not rel.endswith('Binding.java'): continue
    lm = re.search(r'inflater\.inflate\(R\.layout\.(\w+)', s)
    if not lm: continue
    lay = lm.group(1)
    root = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*rootView\b', s)
    ids = re.findall(r'id = (?:butterknife\.)?R\.id\.(\w+);\s*(?:[^;]*?\n)*?\s*([\w.]+)\s+\w+\s*=\s*ViewBindings\.findChildViewById\(rootView, id\);', s)
    binding_layouts[lay] = (tag_of(resolve(root.group(1), s)) if root else 'androidx.constraintlayout.widget.ConstraintLayout',
                            [(i, tag_of(resolve(t, s))) for i, t in ids], rel)
    for i, t in binding_layouts[lay][1]:
        add(lay, i, t, 4)

cluster_src = ['']
COMMON_VIEW_NAMES = {'view', 'v', 'root', 'rootView', 'itemView', 'convertView', 'contentView', 'it'}
def cluster_of(lu, target, p):
    """target plus the layouts named in the same expression as the occurrence of target nearest before p"""
    occ = [x for x in lu if x[1] == target and x[0] <= p] or [x for x in lu if x[1] == target]
    if not occ: return [target]
    q = occ[-1][0]
    src_ = cluster_src[0]
    return list(dict.fromkeys([target] + [x[1] for x in lu
                                          if abs(x[0] - q) < 120 and not re.search(r'[;\n]', src_[min(q, x[0]):max(q, x[0])])]))
layout_users = {}
group_mains = {}
screen_layouts = set()  # layouts of an Activity/Fragment/Dialog (root fills the screen); the rest are items
for base, rels in groups.items():
    rels = sorted(rels)
    code = [r for r in rels if not r.endswith('_ViewBinding.java')]
    vb = [r for r in rels if r.endswith('_ViewBinding.java')]
    luses = [(r, p, n, mn) for r in code for p, n, mn in layout_uses(files[r])]
    if '/databinding/' in base: continue
    if not luses and base in ORPHAN_LAYOUTS and vb:
        lay = ORPHAN_LAYOUTS[base]; layouts.setdefault(lay, {}); order.setdefault(lay, [])
        layout_users.setdefault(lay, set()).update(vb); group_mains[base] = [lay]
        for r in vb:
            for p, i, tag, prio, kind in id_uses(r, files[r]): add(lay, i, tag, prio)
        continue
    if not luses: continue
    for r, p, n, mn in luses: layout_users.setdefault(n, set()).add(r)
    mains = [n for r, p, n, mn in luses if mn] or [luses[0][2]]
    main = MAIN_OVERRIDE.get(base, mains[0])
    mains = [main] + [m for m in dict.fromkeys(mains) if m != main and base not in MAIN_OVERRIDE]
    screen_layouts.update(n for r, p, n, mn in luses if mn)
    group_mains[base] = mains
    if base in MAIN_OVERRIDE: screen_layouts.add(MAIN_OVERRIDE[base])
    for r in vb:
        for p, i, tag, prio, kind in id_uses(r, files[r]):
            for mm in mains: add(mm, i, tag, prio)
    for r in code:
        s = files[r]; lu = [(p, n, mn) for rr, p, n, mn in luses if rr == r]; cluster_src[0] = s
        inflated = {}
        for am in re.finditer(r'(\w+)\s*(?::\s*[\w.?]+\s*)?=\s*[^;=\n]*?inflate\(\s*(?:[\w.]+\s*,\s*)?(?:com\.leeyee\.cwbl\.)?R\.layout\.`?(\w+)', s):
            inflated.setdefault(am.group(1), []).append((am.start(), am.group(2)))
        for p, i, tag, prio, kind in id_uses(r, s):
            if not lu:
                target = main
            elif kind == 'main':
                for mm in mains[1:]: add(mm, i, tag, prio)
                target = main
            else:
                prev = [x for x in lu if x[0] <= p]
                if kind == 'holder':
                    pn = [x for x in prev if not x[2]]; nm = [x for x in lu if not x[2]]
                    target = pn[-1][1] if pn else (nm[0][1] if nm else main)
                else:
                    target = prev[-1][1] if prev and p - prev[-1][0] < 4000 else main
                    # x.findViewById(..) where x was inflated from a layout in this file -> that layout
                    fm = re.compile(r'(\w+)\s*\.\s*findViewById\s*(?:<[^>]*>)?\(\s*' + ID_RE).search(s, p, p + 300)
                    if fm and fm.group(2) == i and fm.group(1) in inflated:
                        v = fm.group(1); asg = inflated[v]
                        before = [n for q, n in asg if q < p and p - q < 3000]
                        if before:
                            target = before[-1]
                        elif len({n for q, n in asg}) == 1 and v not in COMMON_VIEW_NAMES:
                            target = asg[0][1]
            for n2 in cluster_of(lu, target, p): add(n2, i, tag, prio)
        for p, n, mn in lu:
            layouts.setdefault(n, {}); order.setdefault(n, [])

# a subclass's layout must hold the views its superclass binds (WebFragment -> MallFragment/ParadiseFragment)
def bound_ids(base):
    out = []
    for r in groups.get(base, []):
        for p, i, tag, prio, kind in id_uses(r, files[r]):
            if kind == 'main' and (r.endswith('_ViewBinding.java') or '@BindView' in files[r] or '@OnClick' in files[r]):
                out.append((i, tag, prio))
    return out
by_simple = {}
for base in groups: by_simple.setdefault(base.split('/')[-1], []).append(base)
for base, rels in groups.items():
    code = [r for r in rels if not r.endswith('_ViewBinding.java')]
    sup = None
    for r in code:
        m = re.search(r'class\s+' + re.escape(base.split('/')[-1]) + r'\b[^{]*?(?:extends|:)\s*([A-Z]\w*)', files[r])
        if m: sup = m.group(1)
    while sup:
        cands = by_simple.get(sup, [])
        if len(cands) != 1: break
        sbase = cands[0]
        if base in group_mains:
            for i, tag, prio in bound_ids(sbase):
                for mm in group_mains[base]: add(mm, i, tag, prio)
        nxt = None
        for r in groups[sbase]:
            m = re.search(r'class\s+' + re.escape(sup) + r'\b[^{]*?(?:extends|:)\s*([A-Z]\w*)', files[r])
            if m: nxt = m.group(1)
        sup = nxt if nxt != sup else None

# layouts handed to classes the first commit lacks (com.talrera.view.ImageTitleView(ctx, R.layout.od, i):
# setImageRes/setText; OrderTitleView(ctx, i, R.layout.nq): setText; CustomPopWindow setView(R.layout.mg)):
# their views carry the kept ids icon/title
for lay, views in {'od': [('icon', 'ImageView'), ('title', 'TextView')], 'nq': [('title', 'TextView')],
                   'mg': [('title', 'TextView')]}.items():
    if lay in layouts:
        for i, tag in views: add(lay, i, tag, 2)

# MessageDialog inflates the layout it is given (newInstance(R.layout.x), setLayoutRes(R.layout.x), or its own
# defaults) and looks its views up in it: each of those layouts holds the views it looks up
MD = 'com/talrera/module/common/MessageDialog.java'
if MD in files:
    md_ids = [(i, tag, prio) for p, i, tag, prio, kind in id_uses(MD, files[MD]) if kind == 'near' and prio >= 0]
    md_lays = {n for p, n, mn in layout_uses(files[MD])}
    for rel, s_ in files.items():
        md_lays.update(re.findall(r'MessageDialog\s*\.\s*newInstance\(\s*(?:com\.leeyee\.cwbl\.)?R\.layout\.(\w+)', s_))
        if 'MessageDialog' in s_:
            md_lays.update(re.findall(r'\.setLayoutRes\(\s*(?:com\.leeyee\.cwbl\.)?R\.layout\.(\w+)', s_))
    for lay in sorted(md_lays):
        for i, tag, prio in md_ids: add(lay, i, tag, prio)

CL = 'androidx.constraintlayout.widget.ConstraintLayout'
# view sizes and text colour come from the placeholder styles in res/values/layout_styles.xml
def view_xml(i, tag, prev):
    st = 'PhWrap'
    if tag in ('androidx.recyclerview.widget.RecyclerView', 'ListView', 'GridView', 'FrameLayout',
               'WebView', 'com.tencent.smtt.sdk.WebView', 'com.tencent.rtmp.ui.TXCloudVideoView') \
            or tag.endswith(('ViewPager', 'ViewPager2', 'ViewPagerFixed', 'RecyclerView', 'SwipeRefreshLayout')):
        st = 'PhBlock'
    elif tag == 'View':
        st = 'PhDot'
    elif tag in ('TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton', 'CheckedTextView') \
            or tag.endswith(('TextView', 'ShapeText', 'Text')):
        st = 'PhText'
    if tag.startswith('fragment:'):
        pos = f'app:layout_constraintTop_toBottomOf="@id/{prev}"' if prev else 'app:layout_constraintTop_toTopOf="parent"'
        return (f'    <fragment android:id="@+id/{i}" android:name="{tag[9:]}" android:layout_width="wrap_content"'
                f' android:layout_height="wrap_content" {pos}/>\n')
    extra = ' android:layout="@layout/view_drop_stub"' if tag == 'ViewStub' else ''
    pos = f'app:layout_constraintTop_toBottomOf="@id/{prev}"' if prev else 'app:layout_constraintTop_toTopOf="parent"'
    return f'    <{tag} android:id="@+id/{i}" style="@style/{st}" {pos}{extra}/>\n'

def write_layout(name, root, ids, full):
    body, prev = [], None
    groups_ = [i for i, tag in ids if tag == 'RadioGroup']
    radios = [i for i, tag in ids if tag == 'RadioButton'] if len(groups_) == 1 else []
    for i, tag in ids:
        if i in radios: continue
        if radios and i == groups_[0]:
            # the RadioButtons go inside the one RadioGroup, so checking one unchecks the others
            pos = f'app:layout_constraintTop_toBottomOf="@id/{prev}"' if prev else 'app:layout_constraintTop_toTopOf="parent"'
            body.append(f'    <RadioGroup android:id="@+id/{i}" style="@style/PhWrap" {pos}>\n'
                        + ''.join(f'        <RadioButton android:id="@+id/{r}" style="@style/PhText"/>\n' for r in radios)
                        + '    </RadioGroup>\n')
        else:
            body.append(view_xml(i, tag, prev))
        prev = i
    xml = ('<?xml version="1.0" encoding="utf-8"?>\n'
           f'<{root} xmlns:android="http://schemas.android.com/apk/res/android"\n'
           '    xmlns:app="http://schemas.android.com/apk/res-auto"\n'
           '    android:layout_width="match_parent"\n    android:layout_height="' + 'wrap_content' + '">\n'
           + ''.join(body) + f'</{root}>\n')
    p = os.path.join(RES, 'layout', name + '.xml'); os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write(xml)

import json
report = {}
# layouts the bindings helper writes with their binding class (the code also names them)
OWNED_BY_BINDINGS = {'ah'}
# the view-binding classes of the first commit (the bindings helper writes the layouts of the ones it adds)
import subprocess
FIRST_BINDINGS = set(subprocess.run(['git', 'ls-tree', '--name-only', '1dde7c2', 'src/main/java/com/talrera/voicebroadcast/databinding/'],
                                    capture_output=True, text=True, cwd=os.path.join(SRC, '../../..')).stdout.split())
first_binding_layouts = {n for n, v in binding_layouts.items() if 'src/main/java/' + v[2] in FIRST_BINDINGS}
for name in sorted(layouts):
    if name in OWNED_BY_BINDINGS: continue
    if name not in layout_users and name not in first_binding_layouts and name not in MAIN_OVERRIDE.values() and name not in ORPHAN_LAYOUTS.values(): continue
    root = binding_layouts[name][0] if name in binding_layouts else CL
    ids = [(i, layouts[name][i][1]) for i in order[name]]
    if root == 'View': root = CL
    write_layout(name, root, ids, name in screen_layouts or name in binding_layouts)
    report[name] = {'root': root, 'users': sorted(layout_users.get(name, [])), 'ids': ids}
json.dump(report, open('/tmp/layouts-report.json', 'w'), indent=1)
print(len(layouts), 'layouts')
for c in sorted(conflicts): print('type conflict', c)

# check: every ButterKnife *_ViewBinding lookup finds its id in its class's main layout(s), with the type
if os.environ.get('CHECK'):
    for base, rels in sorted(groups.items()):
        for r in rels:
            if not r.endswith('_ViewBinding.java') or base not in group_mains: continue
            for p, i, tag, prio, kind in id_uses(r, files[r]):
                if prio < 3: continue
                for mm in group_mains[base]:
                    have = layouts.get(mm, {}).get(i)
                    if not have: print('MISSING', r, mm, i)
                    elif have[1] != tag: print('TYPE', r, mm, i, tag, 'layout has', have[1])
